/*
 * Continues billing setup once BillingManager's shared client connects. On an OK result it first
 * requests the user's one-time purchases, handing them to an ActivityCallback. It then asks for
 * details of the lifetime product and passes them to a mode-0 ProductDetailsCallback, which stores
 * the product and runs the saved Callable. Any other result does nothing, so the Callable never
 * runs.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.callbacks.ActivityCallback;

public final class LifetimeBillingListener implements BillingClientStateListener {
    public final Callable callback;
    public final Context context;

    public LifetimeBillingListener(Activity activity, Callable callable) {
        this.callback = callable;
        this.context = activity;
    }

    /**
     * A dropped connection is ignored, and no reconnect is attempted here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Callable callback;
        // 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() == 0) {
            BillingClient billingClient = BillingManager.billingClient;
            if (billingClient != null) {
                Context context = this.context;
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                        .setProductType("inapp")
                        .build();
                // Both queries are asynchronous and issued back to back, so their answers may
                // arrive in either order.
                billingClient.queryPurchasesAsync(params, new ActivityCallback(context, 1));
            }

            callback = this.callback;
            Log.d("TAG22445", "fetchIAPProductsLifeTime04");

            try {
                QueryProductDetailsParams.Product lifetimeSubscriptionParams = QueryProductDetailsParams.Product.newBuilder().setProductId("com.ss.lifetime").setProductType("inapp").build();
                ArrayList productList = CollectionsKt.arrayListOf(new QueryProductDetailsParams.Product[]{lifetimeSubscriptionParams});
                QueryProductDetailsParams querys = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                // The client is read again here. If it is null, the product query is skipped and
                // the Callable is never invoked.
                BillingClient client = BillingManager.billingClient;
                if (client != null) {
                    client.queryProductDetailsAsync(querys, new ProductDetailsCallback(callback, 0));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
