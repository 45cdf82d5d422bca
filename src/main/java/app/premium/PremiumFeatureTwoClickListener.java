/*
 * Click listener that moves its fragment on to the next screen by calling navigateToScreen. Both
 * mode values run the same call, so the mode has no effect on the outcome.
 */
package app.premium;

import android.view.View;

import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumFeatureTwoClickListener implements View.OnClickListener {
    public final PremiumFeatureTwo fragment;
    public final int mode;

    public PremiumFeatureTwoClickListener(PremiumFeatureTwo premiumFeatureTwo, int i) {
        this.mode = i;
        this.fragment = premiumFeatureTwo;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 and every other mode check the fragment and navigate in the same way.
        switch (this.mode) {
            case 0:
                // Guards against a null fragment, which would otherwise fail with a
                // NullPointerException inside navigateToScreen.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.navigateToScreen();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.navigateToScreen();
                return;
        }
    }
}
