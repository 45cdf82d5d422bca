/*
 * Full screen callback for the exit interstitial. Every outcome logs an exit_Int_ analytics event.
 * Both dismissal and show failure hand control back through intersCallBack.onAdClosed(value).
 * Dismissal also clears the shared ad and isShowing before calling back, and then notifies
 * AdHostActivity.onInterstitialClosed. While the ad is on screen, isShowing is true, which
 * AppOpenManager checks before showing its own ad.
 */
package com.elvizo.transfer.smartswitch.ads.timebaseAd

import android.app.Activity
import android.util.Log

import adhost.AdHostActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import prefs.PrefsHelper

class InterstitialExitShowCallback(
    private val intersCallBack: TimeBaseAdCallback,
    private val value: String,
    private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        PrefsHelper.logEvent(activity, "exit_Int_Clicked")
    }

    override fun onAdDismissedFullScreenContent() {
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad was dismissed.")
        AdHostActivity.interstitialAd = null
        AdHostActivity.isShowing = false

        intersCallBack.onAdClosed(value)
        PrefsHelper.logEvent(activity, "exit_Int_close")

        AdHostActivity.onInterstitialClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdHostActivity.isShowing = false
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad failed to show.")
        PrefsHelper.logEvent(activity, "exit_Int_show_fail")
        // The failed ad stays in AdHostActivity.interstitialAd; only isShowing is reset.
        intersCallBack.onAdClosed(value)
    }


    override fun onAdShowedFullScreenContent() {
        AdHostActivity.isShowing = true
        PrefsHelper.logEvent(activity, "exit_Int_show")
        Log.i("InterstitialAdClass", "loadInterstitialAdmob:Ad showed fullscreen content.")
    }
}
