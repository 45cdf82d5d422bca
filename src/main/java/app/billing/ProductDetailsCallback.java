/*
 * Receives product details from the billing library and copies recognised products into static
 * fields for later price display and purchase. The mode chosen at construction picks which product
 * IDs are matched and where they are stored. After the loop, the caller's Callable runs once
 * either way. The billing result is not inspected, so the list is processed whatever the response
 * code.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final int mode;
    public final Callable callback;

    public ProductDetailsCallback(Callable callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    // Mode 0 stores the lifetime product, any other mode the subscription products.
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        // The loops sit outside the try blocks, so a null list throws from the for-each before the
        // callback can run.
        switch (mode) {
            case 0: {
                Callable callbackMethod = this.callback;
                // IDs other than the lifetime ID are skipped, and if the same ID appears twice the
                // later entry wins. The log runs once per list entry.
                for (ProductDetails prodDetails : (List<ProductDetails>) list) {
                    String pdList = prodDetails != null ? prodDetails.getProductId() : null;
                    if (pdList != null) {
                        switch (pdList) {
                            case "com.ss.lifetime":
                                BillingManager.lifetimeProduct = prodDetails;
                                break;
                        }
                    }
                    Log.i("TAG22445", "LIFETIME_SUBSCRIPTION : " + BillingManager.lifetimeProduct);
                }
                // The callback runs even when nothing matched. A null callback, or one that
                // throws, is caught and printed.
                try {
                    callbackMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                Callable callbackMethod = callback;
                // Each of the four subscription IDs has its own BillingHelper field. Unknown IDs
                // are ignored, and a repeated ID overwrites the earlier one.
                for (ProductDetails prodDetails : (List<ProductDetails>) list) {
                    String type = prodDetails != null ? prodDetails.getProductType() : null;
                    Log.d("TAG22445", "liproductIdst" + type);
                    String pdList = prodDetails != null ? prodDetails.getProductId() : null;
                    if (pdList != null) {
                        switch (pdList) {
                            case "com.ss.weekly":
                                BillingHelper.firstProductDetails = prodDetails;
                                break;
                            case "com.ss.weekly.trial":
                                BillingHelper.secondProductDetails = prodDetails;
                                break;
                            case "com.ss.ad.remove":
                                BillingHelper.thirdProductDetails = prodDetails;
                                break;
                            case "com.ss.monthly":
                                BillingHelper.fourthProductDetails = prodDetails;
                                break;
                        }
                    }
                }
                try {
                    callbackMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
