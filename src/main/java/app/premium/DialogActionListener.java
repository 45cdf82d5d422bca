/*
 * Click handler for the dialog held by AdDialogController, with two behaviours chosen by the
 * action code. Code 0 starts the billing purchase flow for the controller's product details, if
 * they are loaded. Any other code uses the controller's sourceTag and the dashboard premium reward
 * control value from PrefsHelper to decide whether to report adPlacement to the callback. That
 * path always closes the dialog.
 */
package app.premium;

import android.view.View;

import com.elvizo.transfer.smartswitch.utils.App;
import app.prefs.AppPreferences;
import app.billing.BillingManager;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsHelper;

public final class DialogActionListener implements View.OnClickListener{

    public final int action;
    public final AdDialogController owner;

    public DialogActionListener(AdDialogController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AdDialogController this$0 = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // With no product details loaded, the click is ignored and the dialog stays open.
                if (this$0.productDetails != null) {
                    BillingManager.launchPurchaseFlow(this$0.activity, this$0.productDetails);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // A Java string switch on a null sourceTag throws NullPointerException, so the
                // controller must hold a non-null tag here.
                switch (this$0.sourceTag) {
                    case "dashboard":
                        AppPreferences sharedPrefs = App.container;
                        // For "dashboard", control value 1 closes the dialog without a callback.
                        // Any other value, for example 2, first calls onAdLoaded with adPlacement
                        // and then dismisses.
                        if (PrefsHelper.getInstance().getDashboardPremiumRewardControl() == 1) {
                            this$0.dialog.dismiss();
                            return;
                        } else {
                            this$0.callback.onAdLoaded(this$0.adPlacement);
                            this$0.dialog.dismiss();
                            return;
                        }
                    case "linkTransfer":
                        AppPreferences sharedPrefs2 = App.container;
                        // "linkTransfer" and "clone" test for value 2 instead. So value 1 fires
                        // the callback for these tags while skipping it for "dashboard".
                        if (PrefsHelper.getInstance().getDashboardPremiumRewardControl() == 2) {
                            this$0.dialog.dismiss();
                            return;
                        } else {
                            this$0.callback.onAdLoaded(this$0.adPlacement);
                            this$0.dialog.dismiss();
                            return;
                        }
                    case "clone":
                        AppPreferences sharedPrefs3 = App.container;
                        if (PrefsHelper.getInstance().getDashboardPremiumRewardControl() == 2) {
                            this$0.dialog.dismiss();
                            return;
                        } else {
                            this$0.callback.onAdLoaded(this$0.adPlacement);
                            this$0.dialog.dismiss();
                            return;
                        }
                }

                // Any tag other than the three cases closes the dialog without calling the
                // callback.
                this$0.dialog.dismiss();
                return;
        }
    }
}
