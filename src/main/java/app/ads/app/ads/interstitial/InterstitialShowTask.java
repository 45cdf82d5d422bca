/*
 * Shows the shared interstitial from AdHostActivity at once, with mode choosing which full-screen
 * callback is attached afterwards. Each run calls AdHostActivity.beforeAdShow and tells the caller
 * false. It then shows the ad on the given activity and marks isShowing if the static field holds
 * one, or else reports onAdClosed(value). Unlike the retry task, there is no delay or
 * rescheduling, so a missing ad ends the attempt right away.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialShowCallback;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialExitShowCallback;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adhost.AdHostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialShowTask implements Runnable {
    public final int mode;
    /**
     * Null-checked in run, but the ad is reached only through static members of AdHostActivity,
     * not through this instance.
     */
    public final AdHostActivity host;
    public final Function1 lambda;
    public final Activity activity;
    public final String value;
    public final TimeBaseAdCallback intersCallBack;
    /**
     * Read only in mode 0, where InterstitialShowCallback receives it.
     */
    public final String type;

    /**
     * Stores the arguments without checks; the host comes first, which is where this order differs
     * from InterstitialRetryTask's constructor.
     */
    public InterstitialShowTask(AdHostActivity adHostActivity, Function1 booleanCallback, Activity activity, String value, TimeBaseAdCallback timeBaseAdCallback, String type, int i) {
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
        final Function1 lambda = this.lambda;
        final AdHostActivity host = this.host;
        // Mode 0 shows the regular interstitial, any other mode the exit interstitial.
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(lambda, "$lambda");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(intersCallBack, "$intersCallBack");
                Intrinsics.checkNotNullParameter(type, "$type");
                // beforeAdShow runs before the caller is released and before the shared field is
                // read, so whatever it sets in AdHostActivity is in place by the time show is
                // called.
                AdHostActivity.beforeAdShow();
                // False is sent even when the ad turns out to be null below, so this value never
                // tells the caller whether an ad appeared.
                lambda.invoke(Boolean.FALSE);
                Log.d("12345", "showInterstitialAdFragment != null");
                InterstitialAd interstitialAd = AdHostActivity.interstitialAd;
                // Reads the shared ad once; when it is null, onAdClosed receives value and no
                // callback is attached, because the second read below also finds null.
                if (interstitialAd != null) {
                    AdHostActivity.isShowing = true;
                    interstitialAd.show(activity);
                } else {
                    Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
                    intersCallBack.onAdClosed(value);
                }
                InterstitialAd currentAd = AdHostActivity.interstitialAd;
                if (currentAd != null) {
                    currentAd.setFullScreenContentCallback(new InterstitialShowCallback(type, activity, intersCallBack, value));
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(lambda, "$lambda");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(intersCallBack, "$intersCallBack");
                Intrinsics.checkNotNullParameter(type, "$type");
                AdHostActivity.beforeAdShow();
                lambda.invoke(Boolean.FALSE);
                Log.d("12345", "showInterstitialAdFragment != null");
                InterstitialAd interstitialAd = AdHostActivity.interstitialAd;
                if (interstitialAd != null) {
                    AdHostActivity.isShowing = true;
                    interstitialAd.show(activity);
                } else {
                    Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
                    intersCallBack.onAdClosed(value);
                }
                InterstitialAd currentAd = AdHostActivity.interstitialAd;
                if (currentAd != null) {
                    // Exit variant: InterstitialExitShowCallback takes intersCallBack, value and
                    // activity but not type.
                    currentAd.setFullScreenContentCallback(new InterstitialExitShowCallback(intersCallBack, value, activity));
                }
                return;
            }
        }
    }
}
