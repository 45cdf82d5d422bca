/*
 * Load callback for the splash interstitial; both outcomes log a Splash_Int_call_ event and write
 * AdHostActivity.interstitialAd, the ad on success and null on failure. On success the listener
 * gets its waitCounter set to 96. That listener must be a SplashFragment, or the cast throws
 * ClassCastException.
 */
package com.elvizo.transfer.smartswitch.ads.timebaseAd

import android.content.Context
import android.util.Log

import adhost.AdHostActivity

import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import prefs.PrefsHelper

class InterstitialAdmobSplashLoadCallback(
    private val activity: Context,
    private val callBack: TimebaseAdListener
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("InterstitialAdClass", "loadInterstitialAdmob:Ad was loaded.")
        AdHostActivity.interstitialAd = interstitialAd
        PrefsHelper.logEvent(activity, "Splash_Int_call_load")
        (callBack as SplashFragment).waitCounter = 96

    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("InterstitialAdClass", "onAdFailedToLoad    " + loadAdError.message)
        PrefsHelper.logEvent(activity, "Splash_Int_call_fail")
        AdHostActivity.interstitialAd = null
        callBack as SplashFragment

    }
}
