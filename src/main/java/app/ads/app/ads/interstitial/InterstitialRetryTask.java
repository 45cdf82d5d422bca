package app.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callback.BooleanCallback;

import com.elvizo.transfer.smartswitch.ads.timebaseAd.AdsUtils;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialAdClass$Companion$showInterstitialAd$1;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialAdClass$Companion$showInterstitialAdExit$1;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback;
import com.elvizo.transfer.smartswitch.utils.App;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.prefs.AppPreferences;

import prefs.PrefsHelper;

import shared.Globals;

/**
 * Shows the shared interstitial if one is loaded, otherwise retries once on the main thread after
 * 2000 ms before reporting failure.
 */
public final class InterstitialRetryTask implements Runnable {
    public final int mode;
    public final BooleanCallback lambda;
    public final Activity activity;
    public final String value;
    public final TimeBaseAdCallback intersCallBack;
    public final String type;

    public InterstitialRetryTask(BooleanCallback booleanCallback, Activity activity, String value, TimeBaseAdCallback timeBaseAdCallback, String type, int i) {
        mode = i;
        lambda = booleanCallback;
        this.activity = activity;
        this.value = value;
        intersCallBack = timeBaseAdCallback;
        this.type = type;
    }

    @Override
    public final void run() {
        // Mode 0 retries as 2 with the regular callback, and mode 1 retries as 3 with the exit
        // callback. Modes 2 and 3 post nothing, so there are at most two attempts in total.
        int mode = this.mode;
        final String type = this.type;
        final TimeBaseAdCallback intersCallBack = this.intersCallBack;
        final String value = this.value;
        final Activity activity = this.activity;
        final BooleanCallback lambda = this.lambda;
        // Modes 0 and 1 retry once after 2 s as modes 2 and 3; the retry then gives up.
        switch (mode) {
            case 0:
                Globals.checkNotNull(lambda, "$lambda");
                Globals.checkNotNull(activity, "$activity");
                Globals.checkNotNull(value, "$value");
                Globals.checkNotNull(intersCallBack, "$intersCallBack");
                Globals.checkNotNull(type, "$type");
                // Unlike InterstitialShowTask, the lambda is called only when an ad is present;
                // otherwise it waits for the retry.
                if (Globals.interstitialAd != null) {
                    lambda.invoke(Boolean.FALSE);
                    InterstitialAd interstitialAd = Globals.interstitialAd;
                    // This second null check repeats the one above on the same field, so when the
                    // outer check passes, the else branch runs only if the field becomes null
                    // between the two reads.
                    if (interstitialAd != null) {
                        Globals.adShowing = true;
                        interstitialAd.show(activity);
                    } else {
                        Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
                        intersCallBack.onAdFailed(value);
                    }
                    InterstitialAd currentAd = Globals.interstitialAd;
                    if (currentAd != null) {
                        currentAd.setFullScreenContentCallback(new InterstitialAdClass$Companion$showInterstitialAd$1(type, activity, intersCallBack, value));
                    }
                } else {
                    // The retry keeps the same arguments and is posted to the main looper, so it
                    // runs on the UI thread whatever thread ran this attempt.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRetryTask(lambda, activity, value, intersCallBack, type, 2), 2000L);
                }
                return;
            case 1:
                Globals.checkNotNull(lambda, "$lambda");
                Globals.checkNotNull(activity, "$activity");
                Globals.checkNotNull(value, "$value");
                Globals.checkNotNull(intersCallBack, "$intersCallBack");
                Globals.checkNotNull(type, "$type");
                if (Globals.interstitialAd != null) {
                    lambda.invoke(Boolean.FALSE);
                    InterstitialAd interstitialAd = Globals.interstitialAd;
                    if (interstitialAd != null) {
                        Globals.adShowing = true;
                        interstitialAd.show(activity);
                    } else {
                        Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
                        intersCallBack.onAdFailed(value);
                    }
                    InterstitialAd currentAd = Globals.interstitialAd;
                    if (currentAd != null) {
                        currentAd.setFullScreenContentCallback(new InterstitialAdClass$Companion$showInterstitialAdExit$1(intersCallBack, value, activity));
                    }
                } else {
                    // The exit flow retries as mode 3, which keeps the exit callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRetryTask(lambda, activity, value, intersCallBack, type, 3), 2000L);
                }
                return;
            case 2:
                Globals.checkNotNull(lambda, "$lambda");
                Globals.checkNotNull(activity, "$activity");
                Globals.checkNotNull(value, "$value");
                Globals.checkNotNull(intersCallBack, "$intersCallBack");
                Globals.checkNotNull(type, "$type");
                if (Globals.interstitialAd != null) {
                    lambda.invoke(Boolean.FALSE);
                    InterstitialAd interstitialAd = Globals.interstitialAd;
                    if (interstitialAd != null) {
                        Globals.adShowing = true;
                        interstitialAd.show(activity);
                    } else {
                        Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
                        intersCallBack.onAdFailed(value);
                    }
                    InterstitialAd currentAd = Globals.interstitialAd;
                    if (currentAd != null) {
                        currentAd.setFullScreenContentCallback(new InterstitialAdClass$Companion$showInterstitialAd$1(type, activity, intersCallBack, value));
                    }
                } else {
                    // This is the final regular attempt: the caller is released with false, an
                    // event is logged with the time-based interstitial setting, and onAdFailed
                    // gets value.
                    Log.d("12345", "showInterstitialAdFragment= = null");
                    lambda.invoke(Boolean.FALSE);
                    // This value is read but not used afterwards.
                    AppPreferences localAppPreferences = App.container;
                    AdsUtils.logEvent(activity, PrefsHelper.getInstance().getTimeBaseInterstitial());
                    intersCallBack.onAdFailed(value);
                }
                return;
            // Mode 3 and any other unlisted mode end here without retrying. On a miss only
            // onAdFailed is called; the lambda is not invoked and no event is logged, unlike mode
            // 2.
            default:
                Globals.checkNotNull(lambda, "$lambda");
                Globals.checkNotNull(activity, "$activity");
                Globals.checkNotNull(value, "$value");
                Globals.checkNotNull(intersCallBack, "$intersCallBack");
                Globals.checkNotNull(type, "$type");
                if (Globals.interstitialAd != null) {
                    lambda.invoke(Boolean.FALSE);
                    InterstitialAd interstitialAd = Globals.interstitialAd;
                    if (interstitialAd != null) {
                        Globals.adShowing = true;
                        interstitialAd.show(activity);
                    } else {
                        Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
                        intersCallBack.onAdFailed(value);
                    }
                    InterstitialAd currentAd = Globals.interstitialAd;
                    if (currentAd != null) {
                        currentAd.setFullScreenContentCallback(new InterstitialAdClass$Companion$showInterstitialAdExit$1(intersCallBack, value, activity));
                    }
                } else {
                    intersCallBack.onAdFailed(value);
                }
                return;
        }
    }
}
