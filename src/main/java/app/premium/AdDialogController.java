/*
 * Drives a dialog tied to an ad placement. The constructor turns off app-open ads until the dialog
 * is dismissed. It then schedules the close view's delayed runnable, starts billing setup through
 * AdLoadCoroutine, and fills the price view through LifetimePriceCoroutine, all in the given
 * lifecycle scope. Click listeners on the animation and the close view go to DialogActionListener.
 * When billing reports the ad dismissed, onAdDismissed closes the dialog and passes the placement
 * to the callback.
 */
package app.premium;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.billing.AdCallback;
import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.ProductDetails;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdDialogController implements AdCallback {
  public final Activity activity;

  public final Dialog dialog;

  public final String sourceTag;

  public final AppCompatTextView priceView;

  public final String adPlacement;

  public final TimeBaseAdCallback callback;

  public final LifecycleCoroutineScope lifecycleOwner;

  /**
   * Mutable and not assigned anywhere in this class.
   */
  public ProductDetails productDetails;

  public AdDialogController(Activity activity, Dialog dialog, String sourceTag, AppCompatTextView priceView, LottieAnimationView animationView, AppCompatImageView closeView, String adPlacement, TimeBaseAdCallback callback, LifecycleCoroutineScope lifecycleOwner) {
    // Only the callback is null-checked; a null activity, dialog or view fails later, when it is
    // first used.
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.activity = activity;
    this.dialog = dialog;
    this.sourceTag = sourceTag;
    this.priceView = priceView;
    this.adPlacement = adPlacement;
    this.callback = callback;
    this.lifecycleOwner = lifecycleOwner;
    // This global flag stays false until the dismiss listener set below sets it back to true.
    AppOpenManager.toShowAd = false;
    (new Handler(Looper.getMainLooper())).postDelayed(new DelayedShowRunnable(closeView, 0), 3000L);
    // AdLoadCoroutine initializes billing with this controller as its AdCallback, which is how
    // onAdDismissed gets called.
    BuildersKt.launch(lifecycleOwner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoadCoroutine(this, null));
    loadProductDetails();
    animationView.setOnClickListener(new DialogActionListener(this, 0));
    dialog.setOnDismissListener(d -> AppOpenManager.toShowAd = true);
    closeView.setOnClickListener(new DialogActionListener(this, 1));
    // Shown only after all listeners are attached, so the dismiss listener is in place before the
    // user can close the dialog.
    dialog.show();
  }

  @Override
  public final void onAdDismissed() {
    dialog.dismiss();
    // The dialog is dismissed before the callback runs, so the dismiss listener has re-enabled
    // app-open ads by then.
    callback.onAdClosed(adPlacement);
  }

  public final void loadProductDetails() {
    try {
      // never runs; keeps the checked IllegalAccessException catch below legal
      if (false) {
        throw (IllegalAccessException) null;
      }
      // LifetimePriceCoroutine copies the stored lifetime price into priceView. Exceptions thrown
      // while launching are printed and swallowed, so the constructor still shows the dialog.
      BuildersKt.launch(lifecycleOwner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifetimePriceCoroutine(this, null));
    } catch (IllegalArgumentException ex) {
      ex.printStackTrace();
    } catch (IllegalAccessException ex) {
      ex.printStackTrace();
    } catch (NullPointerException ex) {
      ex.printStackTrace();
    } catch (RuntimeException ex) {
      ex.printStackTrace();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
