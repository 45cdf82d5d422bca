/*
 * Toggles visibility around a native ad load: a failure hides both the loading indicator and the
 * container, while a success only makes frameLayout visible.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdsOnLoadAdListener1(
    private val adLoading: View,
    private val container: View,
    private val frameLayout: FrameLayout
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adLoading.visibility = View.GONE
        container.visibility = View.GONE
        Log.d("NativeAds", "onAdFailedToLoad: $loadAdError")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // adLoading and container keep their current visibility here; only frameLayout changes.
        frameLayout.visibility = View.VISIBLE
    }
}
