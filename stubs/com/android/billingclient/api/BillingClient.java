// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient. No Play Store is served here:
// setup succeeds, the store's products are those of a JSON file (the Play Console's stand-in, named by the
// system property "smartswitch.billing.products"; without it the store offers none), the user owns nothing
// and every purchase flow ends USER_CANCELED. Only a test's own call to purchaseForTest makes the store
// report (and then keep) a purchase.
// Listeners are called on the main thread, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

    public static final String PRODUCTS_PROPERTY = "smartswitch.billing.products";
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

    /**
     * Setup always succeeds and onBillingServiceDisconnected is never called, unlike the real
     * client, which can fail or lose the service.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** Answers each asked product that the products file holds with that type; others are left out, as the store does. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        JSONArray products = products();
        for (QueryProductDetailsParams.Product asked : params.productList) {
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.optJSONObject(i);
                if (product != null && asked.productId.equals(product.optString("productId"))
                        && asked.productType.equals(product.optString("type"))) details.add(productDetails(product));
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** The products file: a JSON array of products (productId, type, their offers as ProductDetails names them). */
    private static JSONArray products() {
        String path = System.getProperty(PRODUCTS_PROPERTY);
        if (path == null || path.isEmpty()) return new JSONArray();
        try {
            return new JSONArray(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static ProductDetails productDetails(JSONObject product) {
        List<ProductDetails.SubscriptionOfferDetails> offers = null;
        JSONArray offersJson = product.optJSONArray("subscriptionOfferDetails");
        if (offersJson != null) {
            offers = new ArrayList<>();
            for (int i = 0; i < offersJson.length(); i++) {
                JSONObject offer = offersJson.optJSONObject(i);
                List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                JSONArray phasesJson = offer.optJSONArray("pricingPhases");
                for (int j = 0; phasesJson != null && j < phasesJson.length(); j++) {
                    JSONObject phase = phasesJson.optJSONObject(j);
                    phases.add(new ProductDetails.PricingPhase(phase.optString("formattedPrice"), phase.optString("billingPeriod")));
                }
                offers.add(new ProductDetails.SubscriptionOfferDetails(offer.optString("offerToken"), new ProductDetails.PricingPhases(phases)));
            }
        }
        JSONObject oneTime = product.optJSONObject("oneTimePurchaseOfferDetails");
        return new ProductDetails(product.optString("productId"), product.optString("type"), offers,
                oneTime == null ? null : new ProductDetails.OneTimePurchaseOfferDetails(oneTime.optString("formattedPrice")));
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
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList != null
                ? params.productDetailsParamsList : Collections.<BillingFlowParams.ProductDetailsParams>emptyList()) {
            Log.i("BillingClient", "Purchase flow for " + product.productDetails.getProductId()
                    + (product.offerToken != null ? " (offer " + product.offerToken + ")" : "") + ": USER_CANCELED, no Play Store here");
        }
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "No Play Store here"), null));
        }
        // OK even for a missing or empty product list; the outcome the app hears is the
        // USER_CANCELED update.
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

        /**
         * Builds without a listener or enablePendingPurchases, both of which Play Billing's build
         * rejects with IllegalArgumentException.
         */
        public BillingClient build() {
            BillingClient client = new BillingClient(listener);
            lastBuilt = client;
            return client;
        }
    }
}
