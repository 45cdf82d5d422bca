/*
 * Turns a purchase update into a premium flag and a callback. An update counts as bought when the
 * response code is 0 (OK) and any purchase is in the PURCHASED state. The callback is cast by
 * mode, so mode 20 needs an AdCallback and every other mode a BillingCallback.
 */
package app.observers;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.billing.AdCallback;
import app.billing.BillingCallback;
import app.billing.BillingHelper;
import app.billing.BillingManager;

/**
 * Purchase listener of the billing clients. Mode 20: the lifetime client (BillingManager), told to an
 * AdCallback; mode 21: the subscription client (BillingHelper), told to a BillingCallback.
 */
public final class AsyncInitializer implements PurchasesUpdatedListener {
    public final int mode;
    public final Context context;
    public final Object callback;

    public AsyncInitializer(int mode, Context context, Object callback) {
        this.mode = mode;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        boolean bought = false;
        // A failed response or a null list counts as not bought.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) bought = true;
            }
        }
        switch (mode) {
            case 20:
                // Mode 20 acts only on a purchase; otherwise the AdCallback hears nothing.
                if (bought) {
                    BillingManager.updatePremiumStatus(true);
                    ((AdCallback) callback).onAdDismissed();
                }
                return;
            default:
                // Other modes always answer: onSuccess after setting the flag, or onFailure
                // without touching the flag.
                if (bought) {
                    BillingHelper.setPremiumPurchased(true);
                    ((BillingCallback) callback).onSuccess();
                } else {
                    ((BillingCallback) callback).onFailure();
                }
        }
    }
}
