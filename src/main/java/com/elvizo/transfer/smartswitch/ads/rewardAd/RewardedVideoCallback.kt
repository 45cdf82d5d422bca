/*
 * Keeps AdStatus in step with a rewarded ad's full-screen lifecycle. isShowing is true while the
 * ad is on screen. The stored ad is cleared once the ad closes or fails to show. The
 * RewardClosedCallback gets the value string only on dismissal.
 */
package com.elvizo.transfer.smartswitch.ads.rewardAd

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import prefs.PrefsHelper
import status.AdStatus

class RewardedVideoCallback(
    private val monAdClosed: RewardClosedCallback,
    private val value: String, private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        AdStatus.isShowing = false
        Log.d("getting_Debug_id", "Ad was dismissed.")
        // The ad is cleared after it closes, so the next show needs a fresh load.
        AdStatus.rewardedAd = null
        AdStatus.loadState = 200
        // onClosed runs only after dismissal and gets the string given at construction. A failed
        // show never reaches it.
        monAdClosed.onClosed(value)
        PrefsHelper.logEvent(activity, "reward_ad_close")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        Log.d("getting_Debug_id", "Ad failed to show.")
        AdStatus.isShowing = false
        // A failure to show sets loadState to 100 rather than the 200 used on dismissal, and it
        // skips the close callback.
        AdStatus.loadState = 100
        AdStatus.rewardedAd = null
        PrefsHelper.logEvent(activity, "reward_ad_show_failed")
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d("getting_Debug_id", "Ad recorded an impression.")
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        AdStatus.isShowing = true
        // loadState is set to 200 both when the ad shows and when it is dismissed.
        AdStatus.loadState = 200
        PrefsHelper.logEvent(this.activity, "reward_ad_show")
        Log.d("getting_Debug_id", "Ad showed fullscreen content.")
    }
}
