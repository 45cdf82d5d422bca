/*
 * Handles the load result of a collapsible AdMob banner with no ready callback. A failure hides
 * the loading view and the container. A success replaces the container's children with adView and
 * shows it.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerMediationLoadCollapsibleListener1(
    private val bannerAdView: FrameLayout,
    private val adView: AdView,
    private val adLoadingView: View,
    private val bannerAds: BannerAds,
) :
    AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("BannerMediation", "" + adError.toString())
        adLoadingView.visibility = View.GONE
        bannerAdView.visibility = View.GONE
        Log.d("BannerMediation", "onAdFailedToLoadCollapsible")
    }

    override fun onAdLoaded() {
        // Removing the old children first keeps two ads from stacking in the slot.
        bannerAdView.removeAllViews()
        bannerAdView.addView(adView)
        adLoadingView.visibility = View.GONE
        bannerAdView.visibility = View.VISIBLE
        Log.d("BannerMediation", "onAdLoadedCollapsible")
    }


}
