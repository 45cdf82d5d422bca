package com.elvizo.transfer.smartswitch.ads.timebaseAd

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

import host.AdHostActivity
import com.elvizo.transfer.smartswitch.utils.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import prefs.PrefsHelper
import state.InterstitialState

/*
   Callback Method for InterstitialAd
   1-- onAdClicked call if user click on ads
   3--onAdDismissedFullScreenContent  call if ad interstitialAd dismissed
   4--onAdFailedToShowFullScreenContent   call if ad fail to show;
   5--onAdShowedFullScreenContent   ad displayed;
    */
internal class InterstitialShowCallback(
    private val type: String,
    private val activity: Activity,
    private val intersCallBack: TimeBaseAdCallback,
    private val value: String
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Counter is shared across all interstitial shows, not per ad.
        InterstitialState.clickCount = InterstitialState.clickCount + 1
        Log.i("InterstitialAdClass", "onAdClicked00 : " + InterstitialState.clickCount)
        if (type == "Splash") {
            PrefsHelper.logEvent(activity, "Splash_Int_Clicked")

        }
    }

    /**
     * The ad is single-use, so it is dropped here and must be reloaded before the next show.
     */
    override fun onAdDismissedFullScreenContent() {
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad was dismissed.")
        InterstitialState.interstitialAd = null
        InterstitialState.isShowing = false
        if (type == "Splash") {
            PrefsHelper.logEvent(activity, "Splash_Int_close")
            // Splash close marks the splash ad as shown instead of starting the timer; other types
            // restart the time-based ad interval.
            InterstitialState.splashAdShown = true

        } else {
            App.container.let { AdsUtils.startAdTimer(activity, PrefsHelper.instance().timeBaseInterstitial) }
        }
        AdHostActivity.onInterstitialClosed()
    }

    /**
     * Splash failure resets splashAdShown so a later splash attempt is still allowed.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        InterstitialState.isShowing = false
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad failed to show.")
        if (type == "Splash") {
            PrefsHelper.logEvent(activity, "Splash_Int_show_fail")
            InterstitialState.splashAdShown = false
        }
        intersCallBack.onFailed(value)

    }


    override fun onAdImpression() {
        super.onAdImpression()

        // Completion fires 100 ms after the impression on the main thread, not on dismiss, so the
        // caller proceeds while the ad is still on screen.
        Handler(Looper.getMainLooper()).postDelayed({ intersCallBack.onCompleted(value) }, 100)
    }


    override fun onAdShowedFullScreenContent() {
        InterstitialState.isShowing = true
        if (type == "Splash") {
            PrefsHelper.logEvent(activity, "Splash_Int_show")
            InterstitialState.splashAdShown = true
        }
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad showed fullscreen content.")
    }
}
