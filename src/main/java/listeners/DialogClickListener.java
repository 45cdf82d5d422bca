package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.billing.BillingHelper;
import app.premium.PremiumAdDialog;

/**
 * Shared click listener; kind selects what a click does. 1: runs the action (second argument, a
 * Runnable) of a screen's button; 2 and 3: the free trial dialog (first argument, PremiumAdDialog)
 * buys the trial product or is closed, its screen going on; 6 and 7: the terms line of PremiumFeatureOne / PremiumFeatureTwo
 * (second argument the fragment) opens the policy page.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Only kinds 1, 2, 3, 6 and 7 are handled; any other kind throws on its first click, not when
     * built.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((Runnable) second).run();
                return;
            case 2: {
                PremiumAdDialog dialog = (PremiumAdDialog) first;
                // Null details mean the product query has not answered yet; the click is then
                // ignored.
                if (dialog.productDetails != null) {
                    BillingHelper.launchPurchaseFlow(dialog.activity, dialog.productDetails);
                }
                return;
            }
            case 3: {
                PremiumAdDialog dialog = (PremiumAdDialog) first;
                // The dialog is dismissed before the callback is told the placement.
                dialog.dialog.dismiss();
                dialog.callback.onAdClosed(dialog.adPlacement);
                return;
            }
            case 6:
            case 7: {
                Activity activity = ((Fragment) second).getActivity();
                // A detached fragment has no activity; the click is then dropped.
                if (activity == null) {
                    return;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("DialogClickListener kind " + kind);
        }
    }
}
