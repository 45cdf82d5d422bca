/*
 * Wraps Google Play Billing around one static BillingClient, which initBillingClient builds and
 * connects and launchPurchaseFlow later uses to open the purchase screen for a ProductDetails. The
 * price and period helpers turn a ProductDetails into display strings. They read the first
 * subscription offer's pricing phases, or the one-time offer, and return an empty string for null
 * input. setPremiumPurchased stores the purchase outcome in shared preferences through
 * PrefsHelper. initBillingClient must run first, because startBillingConnection and
 * launchPurchaseFlow only reach a client through the static field it sets.
 */
package app.billing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;
import java.util.concurrent.Callable;


import app.observers.AsyncInitializer;
import prefs.PrefsHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BillingHelper {
    /**
     * Four product slots shared through static access. They start null, and every price and period
     * helper here returns "" for a null argument, so callers can pass a slot before it is filled.
     */
    public static ProductDetails firstProductDetails = null;
    public static ProductDetails secondProductDetails = null;
    public static ProductDetails thirdProductDetails = null;
    public static ProductDetails fourthProductDetails = null;

    /**
     * The one client used across calls. initBillingClient assigns it, and startBillingConnection
     * and launchPurchaseFlow read it. It stays null until a build succeeds.
     */
    public static BillingClient billingClient = null;

    /**
     * Returns the formatted price of pricing phase i of the first subscription offer for a SUBS
     * product, or the one-time price for an INAPP product, where i is ignored. Any other product
     * type, a null at any step, or an exception gives "". For a plan with only one phase, i = 1
     * makes get(1) throw IndexOutOfBoundsException, and the catch turns that into "".
     */
    @NonNull
    public static String getFormattedPhasePrice(int i, @Nullable ProductDetails productDetails) {
        if (productDetails == null) {
            return "";
        }
        Log.d("TAG22445", "getPhaseFormattedPrice" +productDetails);
        switch (productDetails.getProductType()) {
            case BillingClient.ProductType.SUBS: {
                try {
                    List<ProductDetails.SubscriptionOfferDetails> subOfferDetailsList = productDetails
                            .getSubscriptionOfferDetails();
                    if (subOfferDetailsList != null) {
                        // Only the first offer is read. An empty offer list makes get(0) throw,
                        // and the catch below returns "".
                        ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = ((ProductDetails.SubscriptionOfferDetails) subOfferDetailsList
                                .get(0));
                        if (subscriptionOfferDetails != null) {
                            ProductDetails.PricingPhases pricing = subscriptionOfferDetails
                                    .getPricingPhases();
                            if (pricing != null) {
                                List<ProductDetails.PricingPhase> pricingPhases = pricing
                                        .getPricingPhaseList();
                                if (pricingPhases != null) {
                                    // Phases are indexed in the order the billing library lists
                                    // them, so 0 is the first phase and 1 the one after it. An
                                    // index past the end throws and is caught.
                                    ProductDetails.PricingPhase pricingPhase = (pricingPhases).get(i);
                                    if (pricingPhase != null) {
                                        String formattedPrice = ((ProductDetails.PricingPhase)
                                                pricingPhase)
                                                .getFormattedPrice();
                                        return formattedPrice != null ? formattedPrice : "";
                                    }
                                }
                            }
                        }
                    }
                    return "";
                } catch (Exception e) {
                    return "";
                }
            }

            case BillingClient.ProductType.INAPP: {
                try {
                    ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails
                            .getOneTimePurchaseOfferDetails();
                    if (oneTimePurchaseOfferDetails != null) {
                        String formattedPrice = oneTimePurchaseOfferDetails
                                .getFormattedPrice();
                        if (formattedPrice != null) {
                            return formattedPrice;
                        }
                    }
                    return "";
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Price of the second pricing phase, index 1. A one-phase subscription gives "" because the
     * index is out of range, while an in-app product gives its one-time price.
     */
    public static String getFirstPhasePrice(@Nullable ProductDetails productDetails) {
        return productDetails == null ? "" : getFormattedPhasePrice(1, productDetails);
    }

    /**
     * Price of the first pricing phase, index 0, or the one-time price for an in-app product.
     */
    public static String getBasePhasePrice(@Nullable ProductDetails productDetails) {
        return productDetails == null ? "" : getFormattedPhasePrice(0, productDetails);
    }

    /**
     * This and getPeriodLabelAlt both return the same label from getBillingPeriodLabel.
     */
    public static String getPeriodLabel(@Nullable ProductDetails productDetails) {
        return productDetails == null ? "" : getBillingPeriodLabel(productDetails);
    }

    public static String getPeriodLabelAlt(@Nullable ProductDetails productDetails) {
        return productDetails == null ? "" : getBillingPeriodLabel(productDetails);
    }

    /**
     * Prefers the second phase's price and falls back to the first when that is empty. Phases
     * ["$0.99", "$4.99"] return "$4.99". A single phase "$4.99" gets "" from index 1 and then
     * "$4.99" from index 0.
     */
    public static String getPriceWithFallback(@Nullable ProductDetails productDetails) {
        if (productDetails == null) return "";

        String price = getFormattedPhasePrice( 1,productDetails);
        String result = price.length() == 0 ? getFormattedPhasePrice(0, productDetails) : price;
        return result;
    }

    /**
     * With true, the otherPurchased key is set and the app is marked purchased outright. With
     * false, otherPurchased is cleared and the purchased flag is recomputed: it stays true if the
     * lifetime or other getter still reads true, and becomes false otherwise.
     */
    public static void setPremiumPurchased(boolean isTransaction) {
        if (isTransaction) {
            SharedPreferences preferences = PrefsHelper.getInstance().preferences;
            // Throws NullPointerException before any write if PrefsHelper has no preferences yet.
            Intrinsics.checkNotNull(preferences);
            preferences.edit().putBoolean("otherPurchased", true).apply();
            PrefsHelper.getInstance().setAppPurchased(true);
        } else {
            SharedPreferences preferences = PrefsHelper.getInstance().preferences;
            Intrinsics.checkNotNull(preferences);
            preferences.edit().putBoolean("otherPurchased", false).apply();
            // The two conditions are complements, so exactly one of the setAppPurchased calls
            // runs.
            if (PrefsHelper.getInstance().getLifetimePurchased() || PrefsHelper.getInstance().getOtherPurchased()) {
                PrefsHelper.getInstance().setAppPurchased(true);
            }
            if (!PrefsHelper.getInstance().getLifetimePurchased() && !PrefsHelper.getInstance().getOtherPurchased()) {
                PrefsHelper.getInstance().setAppPurchased(false);
            }
        }

        Log.d("TAG22445", "handlePremiumUser" + isTransaction);
    }
    /**
     * Maps the billing period of the first phase of the first subscription offer, an ISO 8601
     * duration, to a label. Only the listed codes match: "P1W" and "P7D" both give "7 days", "P1M"
     * gives "30 days", and an unlisted code such as "P1Y" gives "". A null at any step returns "",
     * and an INAPP product has no subscription offers, so it also gets "". Unlike
     * getFormattedPhasePrice there is no catch, so an empty offer or phase list makes get(0) throw
     * to the caller.
     */
    public static String getBillingPeriodLabel(@Nullable ProductDetails productDetails) {
        String billingPeriod;
        String billingPeriodLabel = "";
        if (productDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> subOfferDetailsList = productDetails
                    .getSubscriptionOfferDetails();
            if (subOfferDetailsList != null) {
                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = (ProductDetails.SubscriptionOfferDetails)
                        subOfferDetailsList.get(0);
                if (subscriptionOfferDetails != null) {
                    ProductDetails.PricingPhases pricing = subscriptionOfferDetails.getPricingPhases();
                    if (pricing != null) {
                        List<ProductDetails.PricingPhase> pricingPhases = pricing.getPricingPhaseList();
                        if (pricingPhases != null) {
                            ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) pricingPhases.get(0);
                            if (pricingPhase != null) {
                                billingPeriod = pricingPhase.getBillingPeriod();
                                if (billingPeriod != null) {
                                    String label;
                                    switch (billingPeriod) {
                                        case "P1W":
                                        case "P7D":
                                            label = "7 days";
                                            break;
                                        case "P3D":
                                            label = "3 days";
                                            break;
                                        case "P4D":
                                            label = "4 days";
                                            break;
                                        case "P1M":
                                            label = "30 days";
                                            break;
                                        case "P6D":
                                            label = "6 days";
                                            break;
                                        case "P5D":
                                            label = "5 days";
                                            break;
                                        default:
                                            label = "";
                                    }
                                    billingPeriodLabel = label;
                                }
                            }
                        }
                    }
                }
            }
        }

        return billingPeriodLabel;
    }

    /**
     * The client is assigned before startBillingConnection runs, because that method reads
     * billingClient instead of taking it as an argument. Purchase updates from every later billing
     * flow go to the AsyncInitializer listener built from ctx and callback. Exceptions are printed
     * and swallowed, so a failed build leaves billingClient at its earlier value.
     */
    public static void initBillingClient(Activity ctx, BillingCallback callback, Callable callable) {
        try {
            PurchasesUpdatedListener purchasesUpdatedListener = new AsyncInitializer(21, ctx, callback);
            // The billing library refuses to build a client without enablePendingPurchases, so
            // this call has to stay.
            billingClient = BillingClient.newBuilder(ctx)
                    .enablePendingPurchases()
                    .setListener(purchasesUpdatedListener)
                    .build();
            startBillingConnection(ctx, callable);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the asynchronous connection. SubscriptionBillingListener receives the activity and
     * callable and gets the connection callbacks. If billingClient is still null, checkNotNull
     * throws and the catch only prints it, so no connection starts and the caller is not told.
     */
    public static void startBillingConnection(Activity activity, Callable callable) {
        try {
            BillingClient client = billingClient;
            Intrinsics.checkNotNull(client);
            client.startConnection(new SubscriptionBillingListener(activity, callable));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Play purchase screen for one product. The outcome arrives later at the listener
     * set in initBillingClient, not as a return value. A null productDetails throws at
     * getProductId and is only logged. A null client or a non-OK response is logged as "Billing
     * failed" with the debug message, or with null when there was no client.
     */
    public static void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        try {
            Log.d("TAG22445", "Launching purchase flow for: " + productDetails.getProductId());
            BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails);

            // Subscriptions require an offer token, which is taken from the first offer. In-app
            // products have no subscription offers, so no token is set for them.
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            if (offers != null) {
                // firstOrNull returns null for an empty list, so having no offer means no token
                // rather than an exception.
                ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers);
                if (offer != null) {
                    String offerToken = offer.getOfferToken();
                    if (offerToken != null) {
                        productParams.setOfferToken(offerToken);
                    }
                }
            }

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(CollectionsKt.listOf(productParams.build()))
                    .build();

            BillingClient client = billingClient;
            BillingResult result;
            if (client != null) {
                result = client.launchBillingFlow(activity, billingFlowParams);
            } else {
                result = null;
            }
            if (result == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.e("TAG22445", "Billing failed: " + (result != null ? result.getDebugMessage() : null));
            }
        } catch (Exception e) {
            Log.e("TAG22445", "Purchase flow error: " + e.getMessage(), e);
        }
    }

    /**
     * Builds one SUBS entry for a QueryProductDetailsParams product list. The type is fixed, so
     * this cannot describe an in-app product.
     */
    @NonNull
    public static QueryProductDetailsParams.Product buildSubscriptionProductParams(@NonNull String productId) {
        return QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
    }
}
