/*
 * Routes clicks on the premium review screen to one of two jobs, chosen by the action code given
 * at construction. Codes 0, 1 and 2 open the same web page with an ACTION_VIEW intent. Code 3
 * starts the billing purchase flow for the fragment's primary product, and every other code does
 * the same for its secondary product. Each branch that reads the fragment's activity raises
 * Kotlin's uninitialized-property exception when it is null.
 */
package app.premium;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.billing.BillingHelper;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumReviewFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumReviewClickListener implements View.OnClickListener {

    public final int action;
    public final PremiumReviewFragment fragment;

    /**
     * One listener per view and action code. TrialToggleListener creates one with code 3 for its
     * purchase button.
     */
    public PremiumReviewClickListener(PremiumReviewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PremiumReviewFragment this$0 = this.fragment;
        switch (i) {
            case 0:
                int i2 = PremiumReviewFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                try {
                    Activity context = this$0.activity;
                    // This check sits inside the try, but the catch only handles
                    // ActivityNotFoundException. The uninitialized-property exception therefore
                    // still reaches the caller.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        return;
                    }
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/home")));
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                int i3 = PremiumReviewFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                try {
                    Activity context2 = this$0.activity;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        return;
                    }
                    context2.startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/home")));
                    return;
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                int i4 = PremiumReviewFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                try {
                    Activity context3 = this$0.activity;
                    if (context3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        return;
                    }
                    context3.startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/home")));
                    return;
                } catch (ActivityNotFoundException e3) {
                    e3.printStackTrace();
                    return;
                }
            // Code 3 buys the primary product. TrialToggleListener attaches this code to the
            // purchase button when the free trial is switched off.
            case 3:
                int i5 = PremiumReviewFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Product details are checked before the activity. A click that arrives before
                // they load returns silently, even if the activity is also null.
                if (this$0.primaryProductDetails != null) {
                    Activity context4 = this$0.activity;
                    if (context4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        return;
                    }
                    BillingHelper.launchPurchaseFlow(context4, this$0.primaryProductDetails);
                    return;
                }
                return;
            // Any code other than 0 to 3, for example 4, lands here. It buys the secondary product
            // under the same null rules as code 3.
            default:
                int i6 = PremiumReviewFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (this$0.secondaryProductDetails != null) {
                    Activity context5 = this$0.activity;
                    if (context5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        return;
                    }
                    BillingHelper.launchPurchaseFlow(context5, this$0.secondaryProductDetails);
                    return;
                }
                return;
        }
    }
}
