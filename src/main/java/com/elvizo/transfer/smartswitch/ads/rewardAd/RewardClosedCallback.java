/*
 * Single-method callback passed from RewardClickListener and RewardRetryTask to
 * RewardedVideoCallback and AppLogger.
 */
package com.elvizo.transfer.smartswitch.ads.rewardAd;

public interface RewardClosedCallback {
    void onClosed(String secondsString);
}
