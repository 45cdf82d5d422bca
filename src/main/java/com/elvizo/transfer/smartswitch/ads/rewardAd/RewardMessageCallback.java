/*
 * Single-method callback that hands one message string to its implementer.
 */
package com.elvizo.transfer.smartswitch.ads.rewardAd;

public interface RewardMessageCallback {
    void onMessage(String message);
}
