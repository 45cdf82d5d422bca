/*
 * Wires up a dialog whose views the caller has already inflated. The constructor stores them,
 * fills the price lines from stored preferences and launches PremiumBillingCoroutine2 on the
 * lifecycle scope. It gives the buy, subscription and close views PremiumDialogClickListener kinds
 * 0, 1 and 2, then shows the dialog. As a BillingCallback, it closes on success and hands
 * actionValue to the TimeBaseAdCallback.
 */
package app.premium;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.billing.BillingCallback;
import prefs.PrefsHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.ProductDetails;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Seven-day access upsell dialog (seven_day_access_dialog): weekly price and offer, buy, terms and a
 * close button that appears after 3 s. Shows itself from the constructor.
 */
public final class PurchaseDialog implements BillingCallback {
    public final Activity activity;
    public final Dialog dialog;
    public final String dialogType;
    public final AppCompatTextView weeklyPrice;
    public final AppCompatTextView weeklyOffer;
    public final AppCompatTextView days;
    public final String actionValue;
    public final TimeBaseAdCallback listener;
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public ProductDetails productDetails;

    public PurchaseDialog(Activity activity, Dialog dialog, String dialogType, AppCompatTextView weeklyPrice,
                          AppCompatTextView weeklyOffer, LottieAnimationView sevenDayAction, AppCompatImageView cross,
                          String actionValue, TimeBaseAdCallback listener, LifecycleCoroutineScope lifecycleScope,
                          AppCompatTextView subscription, AppCompatTextView days) {
        this.activity = activity;
        this.dialog = dialog;
        this.dialogType = dialogType;
        this.weeklyPrice = weeklyPrice;
        this.weeklyOffer = weeklyOffer;
        this.days = days;
        this.actionValue = actionValue;
        this.listener = listener;
        // toShowAd is off while the dialog is up; the dismiss listener turns it back on, so any
        // way of closing the dialog restores it.
        AppOpenManager.toShowAd = false;
        // After 3000 ms on the main thread, DelayedShowRunnable kind 1 runs with the close view.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedShowRunnable(cross, 1), 3000L);
        // Stored prices appear at once, before the billing coroutine is even launched.
        updatePriceText();
        BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PremiumBillingCoroutine2(this, null));
        sevenDayAction.setOnClickListener(new PremiumDialogClickListener(this, 0));
        subscription.setOnClickListener(new PremiumDialogClickListener(this, 1));
        cross.setOnClickListener(new PremiumDialogClickListener(this, 2));
        dialog.setOnDismissListener(d -> AppOpenManager.toShowAd = true);
        dialog.show();
    }

    /** Shows the stored weekly prices (PremiumTask 8 stores them once the products are in). */
    public final void updatePriceText() {
        weeklyPrice.setText(PrefsHelper.getInstance().getWeeklyPrice());
        weeklyOffer.setText(PrefsHelper.getInstance().getWeeklyOfferPrice());
        days.setText(PrefsHelper.getInstance().getWeeklyOfferDays());
    }

    @Override
    public void onSuccess() {
        // Dismissing first also restores toShowAd through the dismiss listener, before actionValue
        // goes back to the listener.
        dialog.dismiss();
        listener.onAdClosed(actionValue);
    }

    /**
     * A failed purchase changes nothing: the dialog stays open.
     */
    @Override
    public void onFailure() {
    }
}
