/*
 * Runs one delayed attempt to show the shared interstitial held in AdHostActivity.interstitialAd,
 * with the integer mode choosing both the full-screen callback and what happens when no ad is
 * loaded. When an ad is present, the caller's Function1 gets false and AdHostActivity.isShowing is
 * set. The ad is then shown on the given activity, and a callback carrying value and
 * intersCallBack is attached. When no ad is present, modes 0 and 1 post a copy of this task as
 * mode 2 or 3 on the main looper, while the other modes stop and report through
 * intersCallBack.onAdClosed. All ad state is read from and written to static fields of
 * AdHostActivity.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import adhost.AdHostActivity;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialShowCallback;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialExitShowCallback;
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.prefs.AppPreferences;

import prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialRetryTask implements Runnable {
    /**
     * Picks the branch in run: 0 and 2 attach InterstitialShowCallback, while 1 and every other
     * value attach InterstitialExitShowCallback; only 0 and 1 can reschedule.
     */
    public final int mode;
    /**
     * Invoked with Boolean.FALSE before an ad is shown, and in mode 2 also when giving up; its
     * result is ignored.
     */
    public final Function1 lambda;
    public final Activity activity;
    public final String value;
    public final TimeBaseAdCallback intersCallBack;
    /**
     * Passed on only to InterstitialShowCallback in modes 0 and 2, yet every mode requires it to
     * be non-null.
     */
    public final String type;

    /**
     * Stores the arguments unchanged, with i becoming mode; nothing is checked here, so a null
     * argument only fails once run reaches the Intrinsics checks.
     */
    public InterstitialRetryTask(Function1 booleanCallback, Activity activity, String value, TimeBaseAdCallback timeBaseAdCallback, String type, int i) {
        mode = i;
        lambda = booleanCallback;
        this.activity = activity;
        this.value = value;
        intersCallBack = timeBaseAdCallback;
        this.type = type;
    }

    @Override
    public final void run() {
        // Copies the fields into locals for the branches. The Intrinsics checks in each branch
        // throw if any of them is null, before any ad state is read or changed.
        int mode = this.mode;
        final String type = this.type;
        final TimeBaseAdCallback intersCallBack = this.intersCallBack;
        final String value = this.value;
        final Activity activity = this.activity;
        final Function1 lambda = this.lambda;
        // Modes 0 and 1 retry once after 2 s as modes 2 and 3; the retry then gives up.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(lambda, "$lambda");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(intersCallBack, "$intersCallBack");
                Intrinsics.checkNotNullParameter(type, "$type");
                if (AdHostActivity.interstitialAd != null) {
                    // The caller is told false before show is called, so it gets this value
                    // whether or not the ad actually displays.
                    lambda.invoke(Boolean.FALSE);
                    InterstitialAd interstitialAd = AdHostActivity.interstitialAd;
                    // Reads the static field a second time; the else branch runs only if the field
                    // was cleared after the check above, and then the caller gets
                    // onAdClosed(value) instead of a show.
                    if (interstitialAd != null) {
                        AdHostActivity.isShowing = true;
                        interstitialAd.show(activity);
                    } else {
                        Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.");
                        intersCallBack.onAdClosed(value);
                    }
                    // The full-screen callback is attached after show has been called, using a
                    // third read of the field, so it is skipped if the field was cleared in the
                    // meantime.
                    InterstitialAd currentAd = AdHostActivity.interstitialAd;
                    if (currentAd != null) {
                        currentAd.setFullScreenContentCallback(new InterstitialShowCallback(type, activity, intersCallBack, value));
                    }
                } else {
                    // Posts to the main looper instead of retrying inline. The new task keeps
                    // every argument and only changes mode to 2, so a second miss about 2000 ms
                    // later ends in the mode 2 give-up path.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRetryTask(lambda, activity, value, intersCallBack, type, 2), 2000L);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(lambda, "$lambda");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(intersCallBack, "$intersCallBack");
                Intrinsics.checkNotNullParameter(type, "$type");
                if (AdHostActivity.interstitialAd != null) {
                    lambda.invoke(Boolean.FALSE);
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
                        // Unlike modes 0 and 2, the exit callback is built without type.
                        currentAd.setFullScreenContentCallback(new InterstitialExitShowCallback(intersCallBack, value, activity));
                    }
                } else {
                    // Same retry as mode 0 but into mode 3, whose miss path calls only onAdClosed.
                    new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRetryTask(lambda, activity, value, intersCallBack, type, 3), 2000L);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(lambda, "$lambda");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(intersCallBack, "$intersCallBack");
                Intrinsics.checkNotNullParameter(type, "$type");
                if (AdHostActivity.interstitialAd != null) {
                    lambda.invoke(Boolean.FALSE);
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
                        currentAd.setFullScreenContentCallback(new InterstitialShowCallback(type, activity, intersCallBack, value));
                    }
                } else {
                    // This is the final regular attempt: the caller is released with false, the
                    // time-based interstitial is loaded for the next show, and onAdClosed gets
                    // value.
                    Log.d("12345", "showInterstitialAdFragment= = null");
                    lambda.invoke(Boolean.FALSE);
                    AppPreferences localAppPreferences = PrefsHelper.getInstance();
                    // Starts a new load using the value from getTimeBaseInterstitial on the
                    // PrefsHelper instance, so a later show may find an ad; this run does not wait
                    // for that load.
                    AdHostActivity.loadInterstitial(activity, localAppPreferences.getTimeBaseInterstitial());
                    intersCallBack.onAdClosed(value);
                }
                return;
            // Mode 3 and any other unlisted mode end here without retrying. On a miss only
            // onAdClosed is called; the lambda is not invoked and nothing is loaded, unlike mode
            // 2.
            default:
                Intrinsics.checkNotNullParameter(lambda, "$lambda");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(value, "$value");
                Intrinsics.checkNotNullParameter(intersCallBack, "$intersCallBack");
                Intrinsics.checkNotNullParameter(type, "$type");
                if (AdHostActivity.interstitialAd != null) {
                    lambda.invoke(Boolean.FALSE);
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
                        currentAd.setFullScreenContentCallback(new InterstitialExitShowCallback(intersCallBack, value, activity));
                    }
                } else {
                    intersCallBack.onAdClosed(value);
                }
                return;
        }
    }
}
