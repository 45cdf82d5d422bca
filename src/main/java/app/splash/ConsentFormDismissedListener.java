/*
 * Handles dismissal of the consent form shown for the splash fragment and decides whether to start
 * ads through that fragment's initAds. It reads the fragment's consentInfo, which must already be
 * set when the dismissal arrives.
 */
package app.splash;

import android.util.Log;

import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {

    public final SplashFragment fragment;

    public ConsentFormDismissedListener(SplashFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onConsentFormDismissed(final FormError loadError) {
        boolean isOnScreen = SplashFragment.isOnScreen;
        final SplashFragment f = this.fragment;
        Intrinsics.checkNotNullParameter(f, "this$0");
        // A form error still starts ads, so a failed form does not hold them back.
        if (loadError != null) {
            f.initAds();
            Log.i("TAG", "splashConfigs: ad load 010...");
        }
        // A null consentInfo ends in UninitializedPropertyAccessException naming
        // consentInformation.
        final ConsentInformation consentInformation = f.consentInfo;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // This check does not depend on the error check above, so an error while ads are allowed
        // reaches initAds in both places.
        if (consentInformation.canRequestAds()) {
            Log.i("TAG", "splashConfigs: ad load 011...");
            f.initAds();
        }
    }
}
