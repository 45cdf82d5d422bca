// Part of the Google Mobile Ads stand-in (not an SDK class): runs the callbacks on the main thread,
// as the SDK does, and makes the plain "Ad" view that the stand-in ads show.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    /** The SDK refuses a request without an ad unit id. */
    public static boolean isValidAdUnit(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    public static LoadAdError invalidRequest(String adUnitId) {
        return LoadAdError.invalidRequest(adUnitId);
    }

    public static TextView adLabel(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.parseColor("#FFF3C4"));
        return label;
    }
    /** How long a shown full-screen stand-in ad stays up before it is dismissed. */
    public static final long FULL_SCREEN_MILLIS = 1000L;

    /**
     * Shows a full-screen "Ad" over the activity. The callback is read when each event fires (the
     * app sets it after show()): shown, impression, [onImpression], then dismissed.
     */
    public static void showFullScreen(Activity activity, CallbackSource source, Runnable onImpression) {
        post(() -> {
            if (activity == null || activity.isFinishing()) {
                FullScreenContentCallback cb = source.get();
                if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The activity is gone.", "com.google.android.gms.ads"));
                return;
            }
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(adLabel(activity));
            dialog.setCancelable(false);
            dialog.show();
            FullScreenContentCallback cb = source.get();
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (onImpression != null) onImpression.run();
            // The SDK waits for the user to close the ad; here it closes after FULL_SCREEN_MILLIS.
            postDelayed(() -> {
                dialog.dismiss();
                FullScreenContentCallback last = source.get();
                if (last != null) last.onAdDismissedFullScreenContent();
            }, FULL_SCREEN_MILLIS);
        });
    }

    public interface CallbackSource {
        FullScreenContentCallback get();
    }

    /** Answers a full-screen load on the main thread through the callback. */
    public static <T> void answerLoad(String adUnitId, AdLoadCallback<T> callback, java.util.function.Supplier<T> ad) {
        post(() -> {
            if (!isValidAdUnit(adUnitId)) callback.onAdFailedToLoad(invalidRequest(adUnitId));
            else callback.onAdLoaded(ad.get());
        });
    }
}
