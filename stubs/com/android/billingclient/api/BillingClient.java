// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient. No Play Store is served here:
// setup succeeds, the store offers no products, the user owns nothing and every purchase flow ends
// USER_CANCELED. Only a test's own call to purchaseForTest makes the store report (and then keep) a purchase.
// Listeners are called on the main thread, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public @interface ProductType {
        String SUBS = "subs";
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int USER_CANCELED = 1;
        int OK = 0;
    }

    private static volatile BillingClient lastBuilt;
    private static volatile BillingClient lastFlow;
    private static final List<String[]> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""),
                new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            for (String[] product : owned) {
                if (product[0].equals(params.productType)) purchases.add(new Purchase(product[1]));
            }
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastFlow = this;
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "No Play Store here"), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * Test hook (the app never calls it): the user buys productId. The store keeps it as owned, and the
     * listener of the client that last launched a purchase flow (else the one built last) hears of it.
     */
    public static void purchaseForTest(String productType, String productId) {
        synchronized (owned) {
            owned.add(new String[]{productType, productId});
        }
        BillingClient client = lastFlow != null ? lastFlow : lastBuilt;
        if (client == null || client.listener == null) return;
        client.main.post(() -> client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                Collections.singletonList(new Purchase(productId))));
    }

    /** Test hook (the app never calls it): the store forgets what tests bought, as a fresh device. */
    public static void clearPurchasesForTest() {
        synchronized (owned) {
            owned.clear();
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            BillingClient client = new BillingClient(listener);
            lastBuilt = client;
            return client;
        }
    }
}
