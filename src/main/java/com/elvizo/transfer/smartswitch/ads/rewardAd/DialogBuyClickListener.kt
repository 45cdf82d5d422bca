package com.elvizo.transfer.smartswitch.ads.rewardAd

/** A screen's answer to "buy" in the reward dialog (DialogClickHandler 0): it offers premium for the action. */
interface DialogBuyClickListener {
    /**
     * value may be null, so every implementation has to accept a missing value.
     */
    fun onBuyClick(value: String?)
}
