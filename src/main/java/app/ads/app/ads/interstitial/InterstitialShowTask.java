package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import callback.BooleanCallback;

import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialAdClass$Companion$showInterstitialAd$1;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialAdClass$Companion$showInterstitialAdExit$1;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import host.AdHostActivity;

import shared.Globals;

/**
 * Runs one attempt to show the shared interstitial; mode chooses which full-screen callback is
 * attached after the show.
 */
public final class InterstitialShowTask implements Runnable {
    public final int mode;
    public final AdHostActivity host;
    public final BooleanCallback lambda;
    public final Activity activity;
    public final String value;
    public final TimeBaseAdCallback intersCallBack;
    public final String type;

    public InterstitialShowTask(AdHostActivity adHostActivity, BooleanCallback booleanCallback, Activity activity, String value, TimeBaseAdCallback timeBaseAdCallback, String type, int i) {
        mode = i;
        host = adHostActivity;
        lambda = booleanCallback;
        this.activity = activity;
        this.value = value;
        intersCallBack = timeBaseAdCallback;
        this.type = type;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final String type = this.type;
        final TimeBaseAdCallback intersCallBack = this.intersCallBack;
        final String value = this.value;
        final Activity activity = this.activity;
        final BooleanCallback lambda = this.lambda;
        final AdHostActivity host = this.host;
        // Mode 0 shows the regular interstitial, any other mode the exit interstitial.
        switch (mode) {
            case 0: {
                Globals.checkNotNull(host, "this$0");
                Globals.checkNotNull(lambda, "$lambda");
                Globals.checkNotNull(activity, "$activity");
                Globals.checkNotNull(value, "$value");
                Globals.checkNotNull(intersCallBack, "$intersCallBack");
                Globals.checkNotNull(type, "$type");
                // Both branches call beforeAdShow and pass false to the lambda before checking
                // whether an ad exists, so the caller is told before the show or failure path
                // runs.
                AdHostActivity.beforeAdShow();
                lambda.invoke(Boolean.FALSE);
                Log.d("12345", "showInterstitialAdFragment != null");
                InterstitialAd interstitialAd = Globals.interstitialAd;
                // Reads the shared ad once; when it is null, onAdFailed receives value and no
                // callback is attached, because the second read below also finds null.
                if (interstitialAd != null) {
                    // The flag is set before show so code that checks it sees an ad in progress as
                    // soon as show is called.
                    Globals.adShowing = true;
                    interstitialAd.show(activity);
                } else {
                    Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
                    intersCallBack.onAdFailed(value);
                }
                // The field is read again after show, so the callback goes on whatever ad is
                // stored there at that point, and it is attached only after show has been called.
                InterstitialAd currentAd = Globals.interstitialAd;
                if (currentAd != null) {
                    currentAd.setFullScreenContentCallback(new InterstitialAdClass$Companion$showInterstitialAd$1(type, activity, intersCallBack, value));
                }
                return;
            }
            // Any mode other than 0 takes this path; it differs from mode 0 only in using the exit
            // callback, which is not given type.
            default: {
                Globals.checkNotNull(host, "this$0");
                Globals.checkNotNull(lambda, "$lambda");
                Globals.checkNotNull(activity, "$activity");
                Globals.checkNotNull(value, "$value");
                Globals.checkNotNull(intersCallBack, "$intersCallBack");
                Globals.checkNotNull(type, "$type");
                AdHostActivity.beforeAdShow();
                lambda.invoke(Boolean.FALSE);
                Log.d("12345", "showInterstitialAdFragment != null");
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
                return;
            }
        }
    }
}
