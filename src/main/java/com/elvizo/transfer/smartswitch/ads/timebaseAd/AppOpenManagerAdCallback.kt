/*
 * Full screen callback that reaches AppOpenManager through the DelayedDialogAdShow it is given.
 * Dismissal or a show failure clears the manager's appOpenAd and isShowingAd, so the next pause
 * fetches again.
 */
package com.elvizo.transfer.smartswitch.ads.timebaseAd

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class AppOpenManagerAdCallback(private val delayedShow: DelayedDialogAdShow) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        delayedShow.manager.appOpenAd = null
        AppOpenManager.isShowingAd = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        delayedShow.manager.appOpenAd = null
        AppOpenManager.isShowingAd = false
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true
    }
}
