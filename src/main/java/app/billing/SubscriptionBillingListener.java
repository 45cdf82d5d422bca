/*
 * Mirrors LifetimeBillingListener for subscriptions, but works on BillingHelper's shared client
 * instead of BillingManager's. On an OK setup result it requests current subscription purchases
 * for an ActivityCallback. It then queries details for four subscription product IDs and hands
 * them to a ProductDetailsCallback in mode 1, which fills BillingHelper's product fields and runs
 * the saved Callable. Other results and disconnects do nothing, so the Callable then never runs.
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

public final class SubscriptionBillingListener implements BillingClientStateListener {
    public final Callable callback;
    public final Context context;

    public SubscriptionBillingListener(Activity activity, Callable callable) {
        this.callback = callable;
        this.context = activity;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Callable callback;
        // Both requests below go out without waiting for each other, so the purchase answer and
        // the product details may arrive in either order.
        if (billingResult.getResponseCode() == 0) {
            BillingClient billingClient = BillingHelper.billingClient;
            if (billingClient != null) {
                Context context = this.context;
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                        .setProductType("subs")
                        .build();
                billingClient.queryPurchasesAsync(params, new ActivityCallback(context, 2));
            }

            callback = this.callback;
            Log.d("TAG22445", "fetchIAPProducts04");

            try {
                // Each ID is wrapped by BillingHelper.buildSubscriptionProductParams. Any
                // exception while building the four entries skips the whole details query, and
                // with it the Callable.
                QueryProductDetailsParams.Product weekly = BillingHelper.buildSubscriptionProductParams("com.ss.weekly");
                QueryProductDetailsParams.Product weeklyTrial = BillingHelper.buildSubscriptionProductParams("com.ss.weekly.trial");
                QueryProductDetailsParams.Product adRemove = BillingHelper.buildSubscriptionProductParams("com.ss.ad.remove");
                QueryProductDetailsParams.Product monthly = BillingHelper.buildSubscriptionProductParams("com.ss.monthly");
                ArrayList productList = CollectionsKt.arrayListOf(new QueryProductDetailsParams.Product[]{weekly, weeklyTrial, adRemove, monthly});
                QueryProductDetailsParams querys = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
                BillingClient client = BillingHelper.billingClient;
                if (client != null) {
                    // Any non-zero mode takes the subscription branch, so these details land in
                    // BillingHelper rather than BillingManager.
                    client.queryProductDetailsAsync(querys, new ProductDetailsCallback(callback, 1));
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
