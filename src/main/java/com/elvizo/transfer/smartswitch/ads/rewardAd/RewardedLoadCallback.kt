/*
 * Records the result of a rewarded ad load in the shared AdStatus object and logs a load event
 * through PrefsHelper.
 */
package com.elvizo.transfer.smartswitch.ads.rewardAd

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import prefs.PrefsHelper
import status.AdStatus

/**
 * Publishes the load result through the shared AdStatus fields: loadState 404 after a failed
 * load, 400 after a successful one.
 */
class RewardedLoadCallback(private val activity: Activity) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("getting_Debug_id", adError.message)
        Log.d("getting_Debug_id", adError.domain)
        Log.d("getting_Debug_id", "" + adError.responseInfo)
        PrefsHelper.logEvent(activity, "reward_ad_load_failed")
        // The stored ad is cleared on failure, so code reading AdStatus.rewardedAd finds null, not
        // an earlier ad.
        AdStatus.rewardedAd = null
        AdStatus.loadState = 404
    }

    override fun onAdLoaded(ad: RewardedAd) {
        Log.d("getting_Debug_id", "Reward Ad was loaded.")
        PrefsHelper.logEvent(activity, "reward_ad_loaded")
        // The loaded ad is kept in the shared slot until a show callback clears it.
        AdStatus.rewardedAd = ad
        AdStatus.loadState = 400
    }
}
