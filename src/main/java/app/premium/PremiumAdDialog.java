/*
 * Runs a premium offer dialog whose views the caller has already inflated. The constructor stores
 * the views and callback, clears AppOpenManager.toShowAd while the dialog is up, and schedules the
 * cancel button to appear. It then starts two coroutines on the given lifecycle scope, wires the
 * click listeners and shows the dialog. As a BillingCallback, on success it closes the dialog and
 * reports the ad placement to the TimeBaseAdCallback, and it ignores failure.
 */
package app.premium;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.billing.BillingCallback;
import listeners.DialogClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.ProductDetails;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumAdDialog implements BillingCallback {

    public final Activity activity;

    public final Dialog dialog;

    public final String source;

    public final AppCompatTextView titleView;

    public final String adPlacement;

    public final TimeBaseAdCallback callback;

    public final androidx.lifecycle.LifecycleCoroutineScope lifecycleScope;

    /**
     * The one mutable field. It starts null and nothing in this class assigns it.
     */
    public ProductDetails productDetails;

    public PremiumAdDialog(Activity activity, Dialog dialog, String source,
                           AppCompatTextView titleView,
                           LottieAnimationView premiumIcon, AppCompatImageView cancel,
                           String adPlacement, TimeBaseAdCallback callback, androidx.lifecycle.LifecycleCoroutineScope lifecycleScope) {
        // Only callback is null-checked. A null dialog, cancel or premiumIcon fails with
        // NullPointerException at its first use below.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.dialog = dialog;
        this.source = source;
        this.titleView = titleView;
        this.adPlacement = adPlacement;
        this.callback = callback;
        this.lifecycleScope = lifecycleScope;

        // Cleared before anything else and set back to true only by the dismiss listener, so it
        // stays false while the dialog is shown.
        AppOpenManager.toShowAd = false;
        // The cancel button only appears after a short delay
        Handler handler = new Handler(Looper.getMainLooper());
        // Variant 2 takes DelayedShowRunnable's default branch, which makes cancel visible 3000 ms
        // after construction on the main thread.
        handler.postDelayed(new DelayedShowRunnable(cancel, 2), 3000);
        loadAd();
        // The purchase coroutine and the loadAd coroutine both run on lifecycleScope,
        // independently of each other.
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseBillingCoroutine(this, null));
        premiumIcon.setOnClickListener(new DialogClickListener(2, this, null));
        // Installed before show() so that any dismissal, including the one in onSuccess, restores
        // the flag.
        dialog.setOnDismissListener(d -> AppOpenManager.toShowAd = true);
        cancel.setOnClickListener(new DialogClickListener(3, this, null));
        dialog.show();
    }


    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        // Dismisses first, which triggers the dismiss listener that resets
        // AppOpenManager.toShowAd, then reports adPlacement to the callback.
        this.dialog.dismiss();
        this.callback.onAdLoaded(this.adPlacement);
    }

    public final void loadAd() {
        try {
            // Only exceptions thrown while launching are caught here, not errors inside the
            // running coroutine. The catch clauses go from narrow to broad, and each just prints
            // the stack trace.
            kotlinx.coroutines.BuildersKt.launch(this.lifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new PremiumStateCoroutine(this, null));
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        } catch (RuntimeException e4) {
            e4.printStackTrace();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }
}
