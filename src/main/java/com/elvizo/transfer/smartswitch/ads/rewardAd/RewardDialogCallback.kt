package com.elvizo.transfer.smartswitch.ads.rewardAd

/**
 * Told when the reward dialog's upgrade button is pressed (DialogClickHandler case 0).
 */
interface RewardDialogCallback {
    /**
     * dbVal may be null, so handlers must cope with a missing value.
     */
    fun onRewardDialogRequested(dbVal: String?)
}
