/*
 * Listens for the result of one AdMob banner load. A failure sets both the loading view and the
 * banner container to GONE. A success puts newAdView alone into the container, reveals it and
 * passes it to onAdViewReady.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerMediationLoadBannerAdmobListener4(
    private val bannerAdView: FrameLayout,
    private val newAdView: AdView,
    private val adLoadingView: View,
    private val bannerAds: BannerAds,
    private val onAdViewReady: (AdView) -> Unit,
) :
    AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("BannerMediation", "" + adError.toString())
        adLoadingView.visibility = View.GONE
        bannerAdView.visibility = View.GONE
        Log.d("BannerMediation", "onAdFailedToLoad")
    }


    override fun onAdLoaded() {
        bannerAdView.removeAllViews()
        bannerAdView.addView(newAdView)
        adLoadingView.visibility = View.GONE
        bannerAdView.visibility = View.VISIBLE
        Log.d("BannerMediation", "onAdLoaded")
        // Runs last, so the callback receives an ad that is already attached and visible.
        onAdViewReady.invoke(newAdView)

    }


}
