/*
 * Stores a native ad in the NativeAdManager field named by its key string. It works as a
 * one-argument function, so it can be handed to NativeAdLoader as its (Any) -> Unit callback.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Lambda

/**
 * Extends Kotlin's internal Lambda with arity 1 and implements (Any) -> Unit. value is the screen
 * key, and isDarktheme is only logged.
 */
class NativeAdStorer(val value: String, val isDarktheme: Boolean) : Lambda<Unit>(1), (Any) -> Unit {

    override fun invoke(ad: Any): Unit {
        // An argument that is not a NativeAd throws ClassCastException here, before anything is
        // stored.
        val nativeAd = ad as NativeAd
        // Keys match exactly, with their case as written. An unknown key stores nothing but still
        // reaches the log lines. A later ad for the same key replaces the stored one.
        when (value) {
            "Language" -> NativeAdManager.languageAd = nativeAd
            "Invite" -> NativeAdManager.inviteAd = nativeAd
            "HowToUse" -> NativeAdManager.howToUseAd = nativeAd
            "DashboardBottom" -> NativeAdManager.dashboardBottomAd = nativeAd
            "clonePhone" -> NativeAdManager.clonePhoneAd = nativeAd
            "CloneFile" -> NativeAdManager.cloneFileAd = nativeAd
            "Exit" -> NativeAdManager.exitAd = nativeAd
            "Setting" -> NativeAdManager.settingAd = nativeAd
            "History" -> NativeAdManager.historyAd = nativeAd
            "QuickShare" -> NativeAdManager.quickShareAd =
                nativeAd

            "choseFile" -> NativeAdManager.choseFileAd =
                nativeAd

            "ZenveTra" -> NativeAdManager.zenveTraAd =
                nativeAd

            "Scanner" -> NativeAdManager.scannerAd =
                nativeAd

            "LinkCreate" -> NativeAdManager.linkCreateAd =
                nativeAd

            "Storage" -> NativeAdManager.storageAd =
                nativeAd


            "OnBoardThree" -> NativeAdManager.onBoardThreeAd =
                nativeAd

            "OnBoardOne" -> NativeAdManager.onBoardOneAd =
                nativeAd

            "OnBoardTwo" -> NativeAdManager.onBoardTwoAd =
                nativeAd

            "OnBoardPremium" -> NativeAdManager.onBoardPremiumAd =
                nativeAd

            "ONBOARD_FULL_TWO" -> NativeAdManager.onBoardFullTwoAd =
                nativeAd

            "ONBOARD_FULL_ONE" -> NativeAdManager.onBoardFullOneAd =
                nativeAd



        }
        Log.d("NativeAds", "value $value")
        Log.d("NativeAds", "isLoading $isDarktheme")
    }

}
