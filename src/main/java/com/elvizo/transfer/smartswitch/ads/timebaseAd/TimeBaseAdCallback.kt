package com.elvizo.transfer.smartswitch.ads.timebaseAd

/**
 * What a screen hears from an interstitial show. Every show ends in onAdClosed (after the ad, when
 * it could not show, when none was loaded, or when ads are off), so the screen's action goes on.
 */
interface TimeBaseAdCallback {
    /**
     * This is not the end of the show: screens wait for onAdClosed before going on.
     */
    fun onAdLoaded(value: String)
    fun onAdClosed(value: String)
}
