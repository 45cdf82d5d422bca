package adhost

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Window
import androidx.fragment.app.Fragment
import app.ads.interstitial.InterstitialRetryTask
import app.ads.interstitial.InterstitialShowTask
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialAdmobLoadCallback
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialAdmobSplashLoadCallback
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimebaseAdListener
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import prefs.PrefsHelper

/**
 * The app's one interstitial: it loads it, shows it on the screens' actions (then their callback
 * goes on), and after a shown ad waits the time-based interval (timeBaseAdTimer) before loading
 * the next one.
 */
class AdHostActivity {

    /**
     * Shows the interstitial, then the screen's action goes on through intersCallBack.onAdClosed.
     * type "exit" reports completion on dismiss (exit flow), any other on impression.
     */
    fun showInterstitial(
        value: String,
        activity: Activity?,
        unitId: String?,
        showLoading: Boolean,
        intersCallBack: TimeBaseAdCallback,
        fragment: Fragment?,
        type: String
    ) {
        // A null activity, or a fragment that exists but is no longer added, returns without
        // calling intersCallBack, so the screen's action does not go on. A null fragment does not
        // block the show.
        if (activity == null || fragment?.isAdded == false) return
        // Only the exact string "exit" gives mode 1. Every other type, including an empty one,
        // gives 0.
        val mode = if (type == "exit") 1 else 0
        // Nothing to show: purchased, no id, an ad already up, or the interval since the last ad
        // is still running.
        if (PrefsHelper.getInstance().appPurchased || unitId.isNullOrBlank() || unitId == "0" || isShowing ||
            (interstitialAd == null && timeBaseAdTimer != null)
        ) {
            // The skip path still calls onAdClosed, so the caller's action goes on just as it
            // would after an ad.
            intersCallBack.onAdClosed(value)
            return
        }
        // The show and retry tasks get this lambda. An argument of false takes the loading dialog
        // down, and true leaves it up.
        val lambda: (Boolean) -> Unit = { if (!it) dismissLoading() }
        // Every ending takes the loading dialog down before the screen goes on.
        val callBack = object : TimeBaseAdCallback {
            // Loaded events pass straight through. Only the close path also removes the dialog.
            override fun onAdLoaded(value: String) = intersCallBack.onAdLoaded(value)

            override fun onAdClosed(value: String) {
                dismissLoading()
                intersCallBack.onAdClosed(value)
            }
        }
        // The dialog goes up before either path, so it covers the 1000 ms show delay or the 2000
        // ms wait for a load.
        if (showLoading) showLoading(activity)
        if (interstitialAd != null) {
            val task = InterstitialShowTask(this, lambda, activity, value, callBack, type, mode)
            // With the dialog shown, the ad waits 1000 ms so the dialog is seen. Without it, the
            // ad shows at once on this thread.
            if (showLoading) Handler(Looper.getMainLooper()).postDelayed(task, 1000L) else task.run()
        } else {
            // No ad is loaded and no interval is running. A load starts now, and the retry task
            // checks 2000 ms later whether it arrived.
            loadInterstitial(activity, unitId)
            Handler(Looper.getMainLooper()).postDelayed(
                InterstitialRetryTask(lambda, activity, value, callBack, type, mode), 2000L
            )
        }
    }

    companion object {
        @JvmField
        var interstitialAd: InterstitialAd? = null

        @JvmField
        var isShowing = false

        @JvmField
        var clickCount = 0

        @JvmField
        var splashAdShown = false

        /** Runs between a shown ad and the next load; null when no interval is running. */
        @JvmField
        var timeBaseAdTimer: CountDownTimer? = null

        /**
         * This holds a Dialog built on an activity. It is cleared whenever dismissLoading runs.
         */
        private var loadingDialog: Dialog? = null

        @JvmStatic
        fun loadInterstitial(context: Context, unitId: String?) {
            // This uses the same guards as showInterstitial. A purchased app, a blank id or an id
            // of "0" starts no load.
            if (PrefsHelper.getInstance().appPurchased || unitId.isNullOrBlank() || unitId == "0") return
            InterstitialAd.load(context, unitId, AdRequest.Builder().build(), InterstitialAdmobLoadCallback())
        }

        /** The splash screen's load: a loaded ad moves the splash count on (InterstitialAdmobSplashLoadCallback). */
        @JvmStatic
        fun loadInterstitial(context: Context, unitId: String?, callBack: TimebaseAdListener) {
            if (PrefsHelper.getInstance().appPurchased || unitId.isNullOrBlank() || unitId == "0") return
            InterstitialAd.load(context, unitId, AdRequest.Builder().build(), InterstitialAdmobSplashLoadCallback(context, callBack))
        }

        /** Starts the interval after an ad; when it ends the next interstitial is loaded. */
        @JvmStatic
        fun startAdTimer(activity: Activity, unitId: String?) {
            // Any running interval is cancelled first, so two timers never both trigger a load.
            timeBaseAdTimer?.cancel()
            // A stored value of zero or less falls back to 60000 ms. For example, 30000 gives a 30
            // s interval.
            val millis = PrefsHelper.getInstance().timeBaseAdTimer.takeIf { it > 0 } ?: 60000
            // The application context is kept, so the timer does not hold the activity for the
            // whole interval.
            val context = activity.applicationContext
            timeBaseAdTimer = object : CountDownTimer(millis.toLong(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    // This is cleared before loading, so showInterstitial's "interval still
                    // running" check stops skipping.
                    timeBaseAdTimer = null
                    loadInterstitial(context, unitId)
                }
            }.start()
        }

        @JvmStatic
        fun beforeAdShow() {
            // Cancelling and clearing the interval lets the show path proceed without a pending
            // load racing it.
            timeBaseAdTimer?.cancel()
            timeBaseAdTimer = null
        }

        @JvmStatic
        fun onInterstitialClosed() {
            // This must be reset, or every later showInterstitial call is skipped as "an ad
            // already up".
            isShowing = false
            dismissLoading()
        }

        @JvmStatic
        fun dismissLoading() {
            try {
                // The dialog is only dismissed while it is showing. dismiss can throw
                // IllegalArgumentException when the dialog's window is no longer attached.
                loadingDialog?.takeIf { it.isShowing }?.dismiss()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            // The reference is dropped even when dismiss threw, so a dead dialog is never
            // dismissed again.
            loadingDialog = null
        }

        @JvmStatic
        fun logEvent(event: String) {
            PrefsHelper.logEvent(null, event)
        }

        private fun showLoading(activity: Activity) {
            // Any earlier dialog is taken down first, so only one is ever tracked.
            dismissLoading()
            loadingDialog = Dialog(activity, android.R.style.Theme_Light).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                setContentView(R.layout.interstitial_loading)
                // The back key cannot close it. It stays until dismissLoading runs.
                setCancelable(false)
                show()
            }
        }
    }
}
