/*
 * One click listener type shared by several buttons of a purchase dialog, with the action picked
 * by the mode fixed at construction. Mode 0 starts the purchase flow with the dialog's product
 * details, mode 1 opens a fixed web address in an external app, and any other mode decides from
 * the dialog type and a stored reward setting whether to report the dialog's action value to its
 * callback before dismissing. All its state is read from the dialog at click time.
 */
package app.premium;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback;

import app.billing.BillingHelper;
import prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumDialogClickListener implements View.OnClickListener {
    public final PurchaseDialog fragment;
    /**
     * Chooses the onClick branch: 0 for purchase, 1 for the web page, any other value for the
     * close path.
     */
    public final int mode;

    public PremiumDialogClickListener(PurchaseDialog purchaseDialog, int i) {
        this.mode = i;
        this.fragment = purchaseDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        PurchaseDialog purchaseDialog = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(purchaseDialog, "this$0");
                try {
                    ProductDetails productDetails = purchaseDialog.productDetails;
                    // If product details have not been loaded yet the click does nothing and the
                    // dialog stays open.
                    if (productDetails != null) {
                        // Any exception from launching the flow is printed and ignored, so a
                        // failed launch leaves the dialog as it was.
                        BillingHelper.launchPurchaseFlow(purchaseDialog.activity, productDetails);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e2) {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(purchaseDialog, "this$0");
                Activity activity = purchaseDialog.activity;
                Intrinsics.checkNotNullParameter(activity, "activity");
                try {
                    // An ACTION_VIEW intent for a web address; if no installed app can handle it
                    // the exception is printed and the click has no other effect.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://offers.example/terms")));
                    return;
                } catch (ActivityNotFoundException e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(purchaseDialog, "this$0");
                // dialogType is used without a null check, so it must be set before this branch
                // runs or hashCode throws.
                String str = purchaseDialog.dialogType;
                int hashCode = str.hashCode();
                String actionValue = purchaseDialog.actionValue;
                TimeBaseAdCallback adCallback = purchaseDialog.listener;
                Dialog dialog = purchaseDialog.dialog;
                // Each branch is entered by hash and then confirmed with equals, so only the exact
                // names linkTransfer, dashboard and clone can reach the callback. For example, a
                // dashboard dialog with reward control 2 calls onAdLoaded with the action value
                // and dismisses, while with control 1 it falls through to the plain dismiss below.
                if (hashCode == -1860488699) {
                    if (str.equals("linkTransfer") && PrefsHelper.f().getDashboardPremiumRewardControl() != 2) {
                        adCallback.onAdLoaded(actionValue);
                        dialog.dismiss();
                        return;
                    }
                } else if (hashCode == -1047860588) {
                    if (str.equals("dashboard") && PrefsHelper.f().getDashboardPremiumRewardControl() != 1) {
                        adCallback.onAdLoaded(actionValue);
                        dialog.dismiss();
                        return;
                    }
                } else if (hashCode == 94756189) {
                    // Like linkTransfer, clone fires the callback unless the control value is 2,
                    // whereas dashboard is blocked only by 1.
                    if (str.equals("clone") && PrefsHelper.f().getDashboardPremiumRewardControl() != 2) {
                        adCallback.onAdLoaded(actionValue);
                        dialog.dismiss();
                        return;
                    }
                }
                // Reached when the type matched none of the names or the control value blocked the
                // callback; the dialog closes without reporting anything.
                dialog.dismiss();
                return;
        }
    }
}
