/*
 * Handles the outcome of one AdMob banner request. A failure hides both the loading placeholder
 * and the banner slot. A success swaps the loaded AdView into the slot, shows it and hands it to
 * onAdViewReady.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerMediationLoadBannerAdmobListener1(
    private val bannerAdView: FrameLayout,
    private val newAdView: AdView,
    private val adLoadingView: View,
    private val bannerAds: BannerAds,
    private val onAdViewReady: (AdView) -> Unit,   ) :
    AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("BannerMediation", "" + adError.toString())
        adLoadingView.visibility = View.GONE
        bannerAdView.visibility = View.GONE
        Log.d("BannerMediation","onAdFailedToLoad")
    }


    override fun onAdLoaded() {
            // Clearing the slot first leaves only one ad in it; addView throws if newAdView is
            // still attached to another parent.
            bannerAdView.removeAllViews()
            bannerAdView.addView(newAdView)
            adLoadingView.visibility = View.GONE
            bannerAdView.visibility = View.VISIBLE
            Log.d("BannerMediation","onAdLoaded")
            onAdViewReady.invoke(newAdView)



    }


}
