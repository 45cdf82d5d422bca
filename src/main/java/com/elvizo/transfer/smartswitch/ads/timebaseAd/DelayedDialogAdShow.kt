package com.elvizo.transfer.smartswitch.ads.timebaseAd

/**
 * The "appOpenLoading" path of AppOpenManager.showAdIfAvailable: after the loading dialog's second,
 * takes the dialog down and shows the cached app-open ad with AppOpenManagerAdCallback.
 */
internal class DelayedDialogAdShow(val manager: AppOpenManager) : Runnable {
    override fun run() {
        try {
            // The loading dialog is dismissed first, so it goes away even when no ad is cached.
            manager.dialog?.dismiss()
            val ad = manager.appOpenAd ?: return
            ad.fullScreenContentCallback = AppOpenManagerAdCallback(this)
            // currentActivity!! throws when there is no activity; the catch below absorbs it and
            // no ad is shown.
            ad.show(manager.currentActivity!!)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
