/*
 * Holds the shared Play Billing client and the lifetime product, and offers static helpers to
 * connect, format prices, start purchases and record premium state. initializeBilling builds the
 * client and hands straight to setupBillingConnection, whose LifetimeBillingListener later queries
 * purchases and product details and finally runs the supplied Callable. Product details fetched by
 * that chain land in lifetimeProduct, which callers can pass to formatPrice or launchPurchaseFlow.
 * updatePremiumStatus writes purchase flags through PrefsHelper and does not touch the client.
 * Client setup, connection and purchase launch catch exceptions raised inside their try blocks and
 * only log them.
 */
package app.billing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;
import java.util.concurrent.Callable;

import app.observers.AsyncInitializer;



import prefs.PrefsHelper;

public abstract class BillingManager {
    /**
     * Created by initializeBilling and read directly by setupBillingConnection, launchPurchaseFlow
     * and LifetimeBillingListener. It stays unset if building throws.
     */
    public static BillingClient billingClient;
    /**
     * Filled by ProductDetailsCallback in mode 0 when the lifetime product ID comes back. It stays
     * null until that query answers.
     */
    public static ProductDetails lifetimeProduct;

    /**
     * Returns the display price for a product. A null product, an unknown type, or any missing or
     * failing step gives an empty string. The outer switch compares the type's hash code and each
     * case confirms the match with equals, so a different string with the same hash also ends as
     * an empty string.
     */
    public static String formatPrice(ProductDetails product) {
        Log.d("TAG22445", "product" + product);
        if (product == null) {
            return "";
        } else {
            Log.d("TAG22445", "getPhaseFormattedPrice" + product);
            String productType = product.getProductType();
            int hashCode = productType.hashCode();

            try {
                String price = "";
                ProductDetails.PricingPhase phase;
                switch (hashCode) {
                    case 3541555:
                        if (productType.equals("subs")) {
                            List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = product.getSubscriptionOfferDetails();
                            if (offerDetailsList == null) {
                                return price;
                            }

                            // An empty offer list makes get(0) throw, and the catch below turns
                            // that into an empty string.
                            ProductDetails.SubscriptionOfferDetails offerDetails = offerDetailsList.get(0);
                            if (offerDetails == null) {
                                return price;
                            }

                            ProductDetails.PricingPhases pricingPhases = offerDetails.getPricingPhases();
                            if (pricingPhases == null) {
                                return price;
                            }

                            // The price comes from the second entry of this list. A list with only
                            // one phase makes the get(1) below throw, which also yields an empty
                            // string.
                            List<ProductDetails.PricingPhase> phaseList = pricingPhases.getPricingPhaseList();
                            if (phaseList == null) {
                                return price;
                            }

                            // Subscriptions report the price of their second pricing phase
                            phase = phaseList.get(1);
                            if (phase == null) {
                                return price;
                            }

                            String formatted = phase.getFormattedPrice();
                            if (formatted == null) {
                                return price;
                            }

                            price = formatted;
                            break;
                        } else {
                            return "";
                        }
                    case 100343516:
                        // One-time products use their single offer's price. A null formatted price
                        // also gives an empty string.
                        if (productType.equals("inapp")) {
                            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = product.getOneTimePurchaseOfferDetails();
                            if (oneTimeOffer == null) {
                                return price;
                            }

                            price = oneTimeOffer.getFormattedPrice();
                            if (price == null) {
                                return "";
                            }
                            break;
                        } else {
                            return "";
                        }
                    default:
                        return "";
                }

                return price;
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Records whether the lifetime product is owned. True sets both the stored flag and the
     * app-wide purchased flag. False clears the stored flag and then recomputes the app-wide flag
     * from PrefsHelper's lifetime and other-purchase getters.
     */
    public static void updatePremiumStatus(boolean lifetimePurchased) {
        if (lifetimePurchased) {
            SharedPreferences prefs = PrefsHelper.getInstance().prefs;
            prefs.edit().putBoolean("lifetimePurchased", true).apply();
            PrefsHelper.getInstance().setAppPurchased(true);
        } else {
            SharedPreferences prefs = PrefsHelper.getInstance().prefs;
            prefs.edit().putBoolean("lifetimePurchased", false).apply();
            // These two checks are exact opposites, so exactly one setAppPurchased call runs. It
            // sets true if either getter reports a purchase, and false only when both are false.
            if (PrefsHelper.getInstance().getLifetimePurchased() || PrefsHelper.getInstance().getOtherPurchased()) {
                PrefsHelper.getInstance().setAppPurchased(true);
            }

            if (!PrefsHelper.getInstance().getLifetimePurchased() && !PrefsHelper.getInstance().getOtherPurchased()) {
                PrefsHelper.getInstance().setAppPurchased(false);
            }
        }

        Log.d("TAG22445", "handlePremiumUser-lt " + lifetimePurchased);
    }

    /**
     * Builds a client with pending purchases enabled and an AsyncInitializer as purchase listener,
     * then starts the connection. The method Callable is passed through and is only called once
     * the lifetime product query answers. If building throws, no connection is attempted and the
     * error is only printed.
     */
    public static void initializeBilling(Activity ctx, AdCallback adCallback, Callable method) {
        Log.d("TAG22445", "initializeBillingLifeTime01");

        try {
            billingClient = BillingClient.newBuilder(ctx)
                    .enablePendingPurchases()
                    .setListener(new AsyncInitializer(20, ctx, adCallback))
                    .build();
            setupBillingConnection(ctx, method);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store purchase screen for one product. The log line runs before the try, so a null
     * productDetails throws to the caller, while every later failure is logged instead.
     */
    public static void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        Log.d("TAG22445", "Launching purchase flow for: " + productDetails.getProductId());

        try {
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails);
            // The first subscription offer's token is attached when there is one. If the offer
            // list is null or empty, the product is sent without a token.
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            ProductDetails.SubscriptionOfferDetails firstOffer;
            String offerToken;
            if (offers != null) {
                firstOffer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers);
                if (firstOffer != null) {
                    offerToken = firstOffer.getOfferToken();
                    if (offerToken != null) {
                        builder.setOfferToken(offerToken);
                    }
                }
            }

            List paramsList = CollectionsKt.listOf(builder.build());
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(paramsList)
                    .build();
            BillingClient client = billingClient;
            String debugMessage = null;
            BillingResult resultBuy = null;
            // With no client, resultBuy stays null and the code logs a failure with a null
            // message.
            if (client != null) {
                resultBuy = client.launchBillingFlow(activity, params);
            }

            StringBuilder billingInstance = new StringBuilder();
            // Response code 0 is BillingResponseCode.OK, and only then does the method return
            // without logging.
            boolean succeeded = resultBuy != null && resultBuy.getResponseCode() == 0;

            if (succeeded) {
                return;
            }

            if (resultBuy != null) {
                debugMessage = resultBuy.getDebugMessage();
            }

            Log.e("TAG22445", billingInstance.append("Billing failed: ").append(debugMessage).toString());
        } catch (Exception e2) {
            Log.e(
                    "TAG22445",
                    "launchPurchaseFlow failed: " + e2.getMessage(),
                    e2
            );
        }
    }

    /**
     * Starts the asynchronous connection on the shared client, and LifetimeBillingListener
     * continues the chain when setup finishes. A null billingClient throws here and is caught, so
     * the callback never runs.
     */
    public static void setupBillingConnection(Activity context, Callable callback) {
        Log.d("TAG22445", "setupBillingConnectionLifeTime02");

        try {
            BillingClient client = billingClient;
            client.startConnection(new LifetimeBillingListener(context, callback));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
