package app.callbacks;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.billing.BillingHelper;
import app.billing.BillingManager;

/**
 * Restores what the user owns after billing setup: mode 1 the one-time (lifetime) purchases, mode 2
 * the subscriptions. An OK answer with no owned product clears that flag.
 */
public final class ActivityCallback implements PurchasesResponseListener {
    public final Context context;
    public final int mode;

    public ActivityCallback(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is BillingResponseCode.OK. Any other answer, or a missing list, leaves
        // the stored flag as it was.
        if (billingResult.getResponseCode() != 0 || purchases == null) return;
        boolean owned = false;
        for (Purchase purchase : purchases) {
            // Pending purchases don't count, so an OK list holding only pending ones clears the
            // flag.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) owned = true;
        }
        // Every mode other than 1 goes to the subscription flag.
        if (mode == 1) {
            BillingManager.updatePremiumStatus(owned);
        } else {
            BillingHelper.setPremiumPurchased(owned);
        }
    }
}
