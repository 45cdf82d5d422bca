/*
 * Shows banner ads in a FrameLayout slot for each screen key, and keeps one AdView field per key
 * in the companion so a screen opened again can reattach its earlier view. showBanner first checks
 * connectivity, purchase state and the unit id. It then hands loadBannerAd the cached view for the
 * key and a lambda that writes a new view back into that key's field. loadBannerAd reattaches the
 * cached view, requests a fresh ad while the key's counter has not passed showThreshold, or builds
 * a new view when nothing is cached for the current activity. A separate path loads a collapsible
 * adaptive banner that bypasses the cache entirely.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import prefs.PrefsHelper

/**
 * Instances hold no state of their own; every cached view and counter lives in the companion, so
 * all BannerAds instances and all activities share them.
 */
class BannerAds {
    companion object {
        /**
         * One cached AdView per screen key, null until set. In the shown code these fields are
         * written only through the setter lambdas that showBanner passes down as onBannerAd.
         */
        var splashAdView: AdView? = null
        var languageAdView: AdView? = null
        var onBoardOneAdView: AdView? = null
        var onBoardTwoAdView: AdView? = null
        var onBoardThreeAdView: AdView? = null
        var onBoardPremiumAdView: AdView? = null
        var inviteAdView: AdView? = null
        var howToUseAdView: AdView? = null
        var dashboardBottomAdView: AdView? = null
        var clonePhoneAdView: AdView? = null
        var cloneFileAdView: AdView? = null
        var exitAdView: AdView? = null
        var settingAdView: AdView? = null
        var historyAdView: AdView? = null
        var quickShareAdView: AdView? = null
        var choseFileAdView: AdView? = null
        var zenveTraAdView: AdView? = null
        var scannerAdView: AdView? = null
        var linkCreateAdView: AdView? = null
        var storageAdView: AdView? = null


        /**
         * Per-key counters, starting at 1, that loadBannerAd compares with showThreshold. Each
         * rises by one on every refresh of a cached view for its key, and nothing shown lowers
         * them. Splash has no counter here.
         */
        var languageShowCount = 1
        var onBoardOneShowCount = 1
        var onBoardTwoShowCount = 1
        var onBoardThreeShowCount = 1
        var onBoardPremiumShowCount = 1
        var inviteShowCount = 1
        var howToUseShowCount = 1
        var dashboardBottomShowCount = 1
        var clonePhoneShowCount = 1
        var cloneFileShowCount = 1
        var exitShowCount = 1
        var settingShowCount = 1
        var historyShowCount = 1
        var quickShareShowCount = 1
        var choseFileShowCount = 1
        var zenveTraShowCount = 1
        var scannerShowCount = 1
        var linkCreateShowCount = 1
        var storageShowCount = 1


        /**
         * Works out the banner width in density-independent pixels and asks the ads SDK for an
         * anchored adaptive size of that width in the current orientation.
         */
        fun getAdaptiveBannerSize(activity: Activity): AdSize {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // Pixels divided by density gives dp, truncated toward zero: 1080 px at density 2.625
            // is 411.43, so 411 dp is requested.
            val adWidth = (widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

        }
        /**
         * Returns the current show counter for a key, not a threshold. "Splash" and any unlisted
         * key give 0, so in loadBannerAd any positive showThreshold always passes the comparison
         * for them.
         */
        fun getShowThreshold(key: String): Int {
            return when (key) {
                "Language" -> languageShowCount
                "Invite" -> inviteShowCount
                "HowToUse" -> howToUseShowCount
                "DashboardBottom" -> dashboardBottomShowCount
                "clonePhone" -> clonePhoneShowCount
                "CloneFile" -> cloneFileShowCount
                "Exit" -> exitShowCount
                "Setting" -> settingShowCount
                "History" -> historyShowCount
                "QuickShare" -> quickShareShowCount
                "choseFile" -> choseFileShowCount
                "ZenveTra" -> zenveTraShowCount
                "Scanner" -> scannerShowCount
                "LinkCreate" -> linkCreateShowCount
                "Storage" -> storageShowCount
                "OnBoardThree" -> onBoardThreeShowCount
                "OnBoardOne" -> onBoardOneShowCount
                "OnBoardTwo" -> onBoardTwoShowCount
                "OnBoardPremium" -> onBoardPremiumShowCount
                else -> 0
            }
        }
    }

    /**
     * Entry point for a screen. Nothing loads unless the device is on Wi-Fi or cellular, the app
     * is not purchased and bannerId is usable. After that, the key is routed to loadBannerAd with
     * that key's cached view and a setter for the same field. Keys are matched exactly, with their
     * case as written, and a key with no branch does nothing. isFirstMediationAds is passed on as
     * loadBannerAd's isBanner flag.
     */
    fun showBanner(
        activity: Activity,
        bannerHolderFrm: FrameLayout,
        bannerId: String?,
        loadBanner: View,
        isFirstMediationAds: Boolean,
        bannerKey: String,
        useMediumRectangle: Boolean,
        isBtnClick: Boolean,
        showThreshold: Int,
    ) {
        // Any exception thrown while checking the network or starting a load is caught and
        // printed, so it never reaches the caller.
        try {
            val networkCapabilities = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = networkCapabilities.activeNetwork
            // activeNetwork is null with no connection, and a null capabilities object is then
            // treated as offline as well.
            val capabilities = if (activeNetwork != null) networkCapabilities.getNetworkCapabilities(activeNetwork) else null
            // Only Wi-Fi or cellular transport counts as a connection; an active network reporting
            // neither is treated as offline.
            val isNetworkExisting = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))


            // An id of "0" is skipped in the same way as a null or blank id.
            if (isNetworkExisting &&
                !PrefsHelper.getInstance().appPurchased
                && !bannerId.isNullOrBlank()
                && bannerId != "0"
            ) {
                Log.d("BannerMediation", "value: $bannerKey")
                // After a button click the holder is made visible at once, before any ad arrives.
                // Otherwise visibility is left to loadBannerAd and its listeners.
                if (isBtnClick) {
                    bannerHolderFrm.visibility = FrameLayout.VISIBLE
                }
                when (bannerKey) {
                    "Splash" -> {
                        // Each branch passes its key's current cached view together with a lambda
                        // that assigns a new view to that same field. This keeps loadBannerAd free
                        // of field handling, apart from its counters.
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            splashAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { splashAdView = it }
                        )
                    }

                    "OnBoardOne" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            onBoardOneAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { onBoardOneAdView = it }
                        )
                    }

                    "OnBoardTwo" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            onBoardTwoAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { onBoardTwoAdView = it }
                        )
                    }

                    "OnBoardThree" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            onBoardThreeAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { onBoardThreeAdView = it }
                        )
                    }

                    "OnBoardPremium" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            onBoardPremiumAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { onBoardPremiumAdView = it }
                        )
                    }

                    "Language" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            languageAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { languageAdView = it }
                        )
                    }

                    "Invite" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            inviteAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { inviteAdView = it }
                        )
                    }

                    "HowToUse" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            howToUseAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { howToUseAdView = it }
                        )
                    }

                    "DashboardBottom" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            dashboardBottomAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { dashboardBottomAdView = it }
                        )
                    }

                    "clonePhone" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            clonePhoneAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { clonePhoneAdView = it }
                        )
                    }

                    "CloneFile" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            cloneFileAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { cloneFileAdView = it }
                        )
                    }

                    "Exit" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            exitAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { exitAdView = it }
                        )
                    }

                    "Setting" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            settingAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { settingAdView = it }
                        )
                    }

                    "History" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            historyAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { historyAdView = it }
                        )
                    }

                    "QuickShare" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            quickShareAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { quickShareAdView = it }
                        )
                    }

                    "choseFile" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            choseFileAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { choseFileAdView = it }
                        )
                    }

                    "ZenveTra" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            zenveTraAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { zenveTraAdView = it }
                        )
                    }

                    "Scanner" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            scannerAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { scannerAdView = it }
                        )
                    }

                    "LinkCreate" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            linkCreateAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { linkCreateAdView = it }
                        )
                    }

                    "Storage" -> {
                        loadBannerAd(
                            bannerKey,
                            activity,
                            bannerHolderFrm,
                            storageAdView,
                            bannerId,
                            loadBanner,
                            isFirstMediationAds,
                            useMediumRectangle,
                            showThreshold,
                            { storageAdView = it }
                        )
                    }


                }


            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * adView is the cached view for bannerKey and onBannerAd is the setter for its field. isBanner
     * picks the cached, counted path or the collapsible path. If bannerId is null, the new view
     * gets no unit id.
     */
    fun loadBannerAd(
        bannerKey: String,
        activity: Activity,
        bannerHolderFrm: FrameLayout,
        adView: AdView?,
        bannerId: String?,
        loadBanner: View,
        isBanner: Boolean,
        useMediumRectangle: Boolean,
        showThreshold: Int,
        onBannerAd: (AdView) -> Unit,
    ) {
        Log.d("BannerMediation", "isBanner: $isBanner")
        // The true branch is the standard banner with caching and counters. The false branch is
        // the collapsible banner that is never cached.
        if (isBanner) {

            // With a cached view, a fresh request is made only when showThreshold is non-zero and
            // has reached the counter. Otherwise the cached view is reattached as it is. A view
            // cached by an earlier activity is not reused: a new one replaces it once it loads.
            if (adView != null && adView.context === activity) {

                // A showThreshold of 0 turns refreshing off: the cached view is always reattached
                // and the counter is not changed.
                if (showThreshold != 0) {
                    // Counters start at 1 and the first visit, with nothing cached, does not
                    // count. With showThreshold 3, the next three visits that find a cached view
                    // see counters 1, 2 and 3, all pass, and request new ads (the counter ends at
                    // 4). Every later visit reattaches the cached view, since 4 is greater than 3.
                    if (showThreshold >= getShowThreshold(bannerKey)) {
                        Log.d("231ds5", "loadBannerAdmob if : ${getShowThreshold(bannerKey)}" )
                        // The counter rises before the request starts, so a load that later fails
                        // still uses up one refresh. Splash is not listed, so nothing is raised
                        // for it.
                        when (bannerKey) {
                            "Language" -> languageShowCount += 1
                            "OnBoardOne" -> onBoardOneShowCount += 1
                            "OnBoardTwo" -> onBoardTwoShowCount += 1
                            "OnBoardThree" -> onBoardThreeShowCount += 1
                            "OnBoardPremium" -> onBoardPremiumShowCount += 1
                            "Invite" -> inviteShowCount += 1
                            "HowToUse" -> howToUseShowCount += 1
                            "DashboardBottom" -> dashboardBottomShowCount += 1
                            "clonePhone" -> clonePhoneShowCount += 1
                            "CloneFile" -> cloneFileShowCount += 1
                            "Exit" -> exitShowCount += 1
                            "Setting" -> settingShowCount += 1
                            "History" -> historyShowCount += 1
                            "QuickShare" -> quickShareShowCount += 1
                            "choseFile" -> choseFileShowCount += 1
                            "ZenveTra" -> zenveTraShowCount += 1
                            "Scanner" -> scannerShowCount += 1
                            "LinkCreate" -> linkCreateShowCount += 1
                            "Storage" -> storageShowCount += 1
                        }

                        val adRequest = AdRequest.Builder().build()
                        // This local shadows the adView parameter, so the cached view is left as
                        // it is in this branch; the field changes only through onBannerAd, which
                        // is handed to the listener.
                        val adView = AdView(activity)

                        // MEDIUM_RECTANGLE is a fixed size. Otherwise the width comes from
                        // getAdaptiveBannerSize for this activity.
                        if (useMediumRectangle) adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                        else {
                            adView.setAdSize(getAdaptiveBannerSize(activity))
                        }
                        // The unit id is set before loadAd because the SDK needs one to load a
                        // request.
                        if (bannerId != null) adView.adUnitId = bannerId

                        adView.loadAd(adRequest)
                        // The refresh path uses BannerMediationLoadBannerAdmobListener1. It
                        // receives the holder, the new view, the loading placeholder, this
                        // instance and the setter, and what happens on load or failure is decided
                        // there.
                        adView.adListener =
                            BannerMediationLoadBannerAdmobListener1(
                                bannerHolderFrm,
                                adView,
                                loadBanner,
                                this,
                                onBannerAd
                            )
                    } else {
                        Log.d("BannerMediation", "not null")

                        // A View can have only one parent, and addView throws
                        // IllegalStateException for a view that still has one. The cached view is
                        // therefore detached from whatever holder showed it before.
                        if (adView.parent != null) {
                            val parent: ViewParent? = adView.parent
                            (parent as? ViewGroup)?.removeView(adView)
                        }
                        // Previous children of the holder are removed so the slot holds one banner.
                        bannerHolderFrm.removeAllViews()
                        bannerHolderFrm.addView(adView)
                        // Hides the loading placeholder and shows the holder, whatever isBtnClick
                        // was.
                        loadBanner.visibility = View.GONE
                        bannerHolderFrm.visibility = View.VISIBLE
                    }
                } else {
                    Log.d("BannerMediation", "not null")

                    // Same reattach sequence as the counted branch: detach from any old parent,
                    // replace the holder's children, then swap the placeholder for the banner.
                    if (adView.parent != null) {
                        val parent: ViewParent? = adView.parent
                        (parent as? ViewGroup)?.removeView(adView)
                    }
                    bannerHolderFrm.removeAllViews()
                    bannerHolderFrm.addView(adView)
                    loadBanner.visibility = View.GONE
                    bannerHolderFrm.visibility = View.VISIBLE
                }

            } else {
                // There is no cached view for this activity, so a new ad is always requested here
                // and the counter is not touched.
                Log.d("BannerMediation", "null")
                // Built like the refresh path, with the same size and unit id rules, but the
                // listener is BannerMediationLoadBannerAdmobListener4.
                val adRequest = AdRequest.Builder().build()
                val adView = AdView(activity)
                if (useMediumRectangle) adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                else {
                    adView.setAdSize(getAdaptiveBannerSize(activity))
                }
                if (bannerId != null) adView.adUnitId = bannerId
                adView.loadAd(adRequest)
                adView.adListener =
                    BannerMediationLoadBannerAdmobListener4(
                        bannerHolderFrm,
                        adView,
                        loadBanner,
                        this,
                        onBannerAd
                    )
                Log.d("BannerMediation", "adView 22: $adView")
            }
        } else {
            // The network extra "collapsible" = "bottom" is sent through the AdMob adapter to ask
            // for a banner that collapses toward the bottom. This path ignores the cache, the
            // counters, showThreshold and useMediumRectangle. onBannerAd is not passed on, so no
            // companion field is written here.
            val extras = Bundle()
            extras.putString("collapsible", "bottom")
            Log.d("BannerMediation", "loadCollapsible: bottom")
            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            val adaptiveBannerCollapsibleAdView = AdView(activity)
            // The size is always adaptive; collapsible requests here never use the medium
            // rectangle.
            adaptiveBannerCollapsibleAdView.setAdSize(getAdaptiveBannerSize(activity))
            if (bannerId != null) adaptiveBannerCollapsibleAdView.adUnitId = bannerId
            adaptiveBannerCollapsibleAdView.loadAd(adRequest)
            // This listener gets no setter, unlike the two cached-path listeners.
            adaptiveBannerCollapsibleAdView.adListener =
                BannerMediationLoadCollapsibleListener1(
                    bannerHolderFrm,
                    adaptiveBannerCollapsibleAdView,
                    loadBanner,
                    this
                )
        }
    }


}
