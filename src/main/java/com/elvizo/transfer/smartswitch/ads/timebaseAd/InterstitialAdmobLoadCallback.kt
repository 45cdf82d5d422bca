/*
 * Receives the result of an interstitial load and writes it into the static
 * AdHostActivity.interstitialAd slot, logging both outcomes under the InterstitialAdClass tag.
 */
package com.elvizo.transfer.smartswitch.ads.timebaseAd

import android.util.Log

import adhost.AdHostActivity

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Stores the loaded ad in shared state; whoever shows it reads AdHostActivity.interstitialAd.
 */
class InterstitialAdmobLoadCallback internal constructor() : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("InterstitialAdClass", "loadInterstitialAdmob:Ad was loaded.")
        AdHostActivity.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("InterstitialAdClass", "onAdFailedToLoad    " + loadAdError.message)
        // A failure also clears the slot, so any ad left from an earlier load is dropped.
        AdHostActivity.interstitialAd = null
    }
}
