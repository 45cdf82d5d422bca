/*
 * Full screen callback for the interstitial held in AdHostActivity.interstitialAd. A type of
 * "Splash" adds splash analytics events and updates splashAdShown. The caller's onAdClosed runs on
 * a show failure or 100 ms after the impression, not on dismissal. Dismissal clears the shared ad
 * and isShowing, restarts the ad timer for non-splash ads and calls
 * AdHostActivity.onInterstitialClosed.
 */
package com.elvizo.transfer.smartswitch.ads.timebaseAd

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

import adhost.AdHostActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import prefs.PrefsHelper

/*
   Callback Method for InterstitialAd
   1-- onAdClicked call if user click on ads
   3--onAdDismissedFullScreenContent  call if ad interstitialAd dismissed
   4--onAdFailedToShowFullScreenContent   call if ad fail to show;
   5--onAdShowedFullScreenContent   ad displayed;
    */
class InterstitialShowCallback(
    private val type: String,
    private val activity: Activity,
    private val intersCallBack: TimeBaseAdCallback,
    private val value: String
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // clickCount is a shared counter raised for every ad type; only splash clicks also log an
        // event.
        AdHostActivity.clickCount = AdHostActivity.clickCount + 1
        Log.i("InterstitialAdClass", "onAdClicked00 : " + AdHostActivity.clickCount)
        if (type == "Splash") {
            PrefsHelper.logEvent(activity, "Splash_Int_Clicked")

        }
    }

    override fun onAdDismissedFullScreenContent() {
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad was dismissed.")
        AdHostActivity.interstitialAd = null
        AdHostActivity.isShowing = false
        if (type == "Splash") {
            PrefsHelper.logEvent(activity, "Splash_Int_close")
            AdHostActivity.splashAdShown = true

        } else {
            // Non-splash dismissals restart the ad timer, passing the timeBaseInterstitial value
            // from PrefsHelper.
            PrefsHelper.getInstance().let { AdHostActivity.startAdTimer(activity, it.timeBaseInterstitial) }
        }
        AdHostActivity.onInterstitialClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdHostActivity.isShowing = false
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad failed to show.")
        if (type == "Splash") {
            PrefsHelper.logEvent(activity, "Splash_Int_show_fail")
            // The failed ad is left in AdHostActivity.interstitialAd, and setting splashAdShown to
            // false records that the splash ad never appeared.
            AdHostActivity.splashAdShown = false
        }
        intersCallBack.onAdClosed(value)

    }


    override fun onAdImpression() {
        super.onAdImpression()

        // Posting to the main looper 100 ms after the impression lets the caller move on while the
        // ad is still on screen.
        Handler(Looper.getMainLooper()).postDelayed({ intersCallBack.onAdClosed(value) }, 100)
    }


    override fun onAdShowedFullScreenContent() {
        AdHostActivity.isShowing = true
        if (type == "Splash") {
            PrefsHelper.logEvent(activity, "Splash_Int_show")
            AdHostActivity.splashAdShown = true
        }
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad showed fullscreen content.")
    }
}
