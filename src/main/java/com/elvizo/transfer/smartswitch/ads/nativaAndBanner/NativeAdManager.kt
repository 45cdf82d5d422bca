/*
 * Keeps a process-wide set of cached native ads, one slot per screen placement, and decides for
 * each request whether to show the ad it is given or fetch a new one. loadNativeAd is the entry
 * point. With no ad it builds an AdLoader and hands it to loadAd. With an ad it compares the
 * caller's refresh value against that placement's threshold from getRefreshValue, then either
 * raises the threshold and reloads, or shows the given ad through showNativeAd, which inflates the
 * layout and binds it in populateNativeAdView. Placement keys are case-sensitive strings that must
 * match across getRefreshValue, buildAdMap and the increment switch in loadNativeAd.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.elvizo.transfer.smartswitch.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import prefs.PrefsHelper

object NativeAdManager {
    /**
     * One slot per placement, shared by every activity for the life of the process; buildAdMap
     * reads them, and a null slot passed to loadNativeAd triggers a fresh load.
     */
    var languageAd: NativeAd? = null
    var onBoardOneAd: NativeAd? = null
    /**
     * The two full-screen onboarding slots have no refresh counter of their own; getRefreshValue
     * answers a fixed 1 for their keys.
     */
    var onBoardFullOneAd: NativeAd? = null
    var onBoardTwoAd: NativeAd? = null
    var onBoardFullTwoAd: NativeAd? = null
    var onBoardThreeAd: NativeAd? = null
    var onBoardPremiumAd: NativeAd? = null
    var inviteAd: NativeAd? = null
    var howToUseAd: NativeAd? = null
    var clonePhoneAd: NativeAd? = null
    var dashboardBottomAd: NativeAd? = null
    var exitAd: NativeAd? = null
    var settingAd: NativeAd? = null
    var historyAd: NativeAd? = null
    var quickShareAd: NativeAd? = null
    var storageAd: NativeAd? = null
    var choseFileAd: NativeAd? = null
    var cloneFileAd: NativeAd? = null
    var zenveTraAd: NativeAd? = null
    var scannerAd: NativeAd? = null
    var linkCreateAd: NativeAd? = null

    // Per-placement thresholds compared against the caller's refresh value
    var languageRefreshCount = 1
    /**
     * Each counter starts at 1 and only ever grows, by one per refresh load in loadNativeAd. For
     * example, with a threshold of 1 and a caller value of 1, the ad reloads and the threshold
     * becomes 2. The next call with 1 shows the cached ad, and a call with 2 reloads again and
     * moves the threshold to 3.
     */
    var onBoardOneRefreshCount = 1
    var onBoardTwoRefreshCount = 1
    var onBoardThreeRefreshCount = 1
    var onBoardPremiumRefreshCount = 1
    var inviteRefreshCount = 1
    var howToUseRefreshCount = 1
    var clonePhoneRefreshCount = 1
    var dashboardBottomRefreshCount = 1
    var exitRefreshCount = 1
    var settingRefreshCount = 1
    var historyRefreshCount = 1
    var quickShareRefreshCount = 1
    var storageRefreshCount = 1
    var choseFileRefreshCount = 1
    var cloneFileRefreshCount = 1
    var zenveTraRefreshCount = 1
    var scannerRefreshCount = 1
    var linkCreateRefreshCount = 1

    /**
     * Keys not listed answer 0, so any positive refresh value reloads them. The full-screen keys
     * answer a constant 1, so they reload on every positive value, because loadNativeAd never
     * increments them.
     */
    fun getRefreshValue(adKey: String): Int = when (adKey) {
        "Language" -> languageRefreshCount
        "OnBoardOne" -> onBoardOneRefreshCount
        "OnBoardTwo" -> onBoardTwoRefreshCount
        "OnBoardPremium" -> onBoardPremiumRefreshCount
        "Invite" -> inviteRefreshCount
        "HowToUse" -> howToUseRefreshCount
        "DashboardBottom" -> dashboardBottomRefreshCount
        "OnBoardThree" -> onBoardThreeRefreshCount
        "clonePhone" -> clonePhoneRefreshCount
        "Exit" -> exitRefreshCount
        "Setting" -> settingRefreshCount
        "History" -> historyRefreshCount
        "QuickShare" -> quickShareRefreshCount
        "Storage" -> storageRefreshCount
        "choseFile" -> choseFileRefreshCount
        "CloneFile" -> cloneFileRefreshCount
        "ZenveTra" -> zenveTraRefreshCount
        "Scanner" -> scannerRefreshCount
        "LinkCreate" -> linkCreateRefreshCount
        "ONBOARD_FULL_ONE" -> 1
        "ONBOARD_FULL_TWO" -> 1
        else -> 0
    }

    fun showNativeAd(
        activity: Activity,
        frameLayout: FrameLayout,
        layout: Int,
        nativeAd: NativeAd?,
        clickable: Boolean,
        cornerRadius: Int,
        showIntroduction: Boolean,
        headlineColor: String,
        buttonColor: String
    ) {
        // The cast throws ClassCastException if the layout's root is not a NativeAdView; inflating
        // with a null parent leaves the view detached until it is added below.
        val adView = activity.layoutInflater.inflate(layout, null) as NativeAdView
        populateNativeAdView(nativeAd, adView, clickable, cornerRadius, showIntroduction, headlineColor, buttonColor)
        // Clearing the frame first makes repeated calls replace the previous ad view instead of
        // stacking views.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        frameLayout.visibility = View.VISIBLE
    }

    // Placement key -> (cached ad, layout to inflate)
    fun buildAdMap(style: Int): Map<String, Pair<NativeAd?, Int>> {
        // Style 1 picks the three-button small layout, 2 the two-button one, and any other value,
        // including 0 or 3, the layout with the button below.
        val layoutStyle = when (style) {
            1 -> R.layout.admob_nav_layout_small_banner_3_cta
            2 -> R.layout.admob_nav_layout_small_banner_2_cta
            else -> R.layout.admob_nav_layout_small_banner_btn_down
        }
        // When the full native mode preference is 0 the full-screen onboarding entries get no
        // layout and are left out of the map, so no full native ad is loaded for them.
        val fullLayoutStyle = if (PrefsHelper.getInstance().fullNativeAdMode != 0) {
            // Style 3 picks the large full layout, 2 the medium one, and every other value the
            // default full layout.
            when (style) {
                1 -> R.layout.admob_nav_layout_full
                2 -> R.layout.admob_nav_layout_full_medium
                3 -> R.layout.admob_nav_layout_full_large
                else -> R.layout.admob_nav_layout_full
            }
        } else 0

        // Each Pair captures the ad reference held at call time, so later changes to a slot are
        // not reflected in an already built map. Only the two full-screen entries can carry layout
        // 0, so the filter leaves all 21 entries when the mode preference is nonzero and 19 when
        // it is 0.
        return mapOf(
            "Invite" to Pair(inviteAd, layoutStyle),
            "OnBoardOne" to Pair(onBoardOneAd, layoutStyle),
            "ONBOARD_FULL_ONE" to Pair(onBoardFullOneAd, fullLayoutStyle),
            "OnBoardTwo" to Pair(onBoardTwoAd, layoutStyle),
            "ONBOARD_FULL_TWO" to Pair(onBoardFullTwoAd, fullLayoutStyle),
            "OnBoardThree" to Pair(onBoardThreeAd, layoutStyle),
            "OnBoardPremium" to Pair(onBoardPremiumAd, layoutStyle),
            "Language" to Pair(languageAd, layoutStyle),
            "Exit" to Pair(exitAd, layoutStyle),
            "HowToUse" to Pair(howToUseAd, layoutStyle),
            "clonePhone" to Pair(clonePhoneAd, layoutStyle),
            "DashboardBottom" to Pair(dashboardBottomAd, layoutStyle),
            "Setting" to Pair(settingAd, layoutStyle),
            "History" to Pair(historyAd, layoutStyle),
            "QuickShare" to Pair(quickShareAd, layoutStyle),
            "Storage" to Pair(storageAd, layoutStyle),
            "choseFile" to Pair(choseFileAd, layoutStyle),
            "CloneFile" to Pair(cloneFileAd, layoutStyle),
            "ZenveTra" to Pair(zenveTraAd, layoutStyle),
            "Scanner" to Pair(scannerAd, layoutStyle),
            "LinkCreate" to Pair(linkCreateAd, layoutStyle)
        ).filterValues { it.second != 0 }
    }

    /**
     * fragment is the placement key and isRefresh is the caller's refresh value, with 0 meaning
     * never refresh. The other styling arguments are passed unchanged to NativeAdLoader or
     * showNativeAd.
     */
    fun loadNativeAd(
        fragment: String,
        activity: Activity,
        layoutBase: ConstraintLayout,
        id: String,
        adFrame: FrameLayout,
        shimmerLayout: View,
        nativeAd: NativeAd?,
        layout: Int,
        clickable: Boolean,
        cornerRadius: Int,
        isRefresh: Int,
        showIntroduction: Boolean,
        headlineColor: String,
        buttonColor: String,
        nativeAdListener: NativeAdStorer
    ) {
        Log.d("NativeAds", "loadNativeAd before")
        // A missing ad always causes a network load, whatever isRefresh is; the loader gets flag 0
        // here and flag 1 on the refresh path.
        if (nativeAd == null) {
            Log.d("NativeAds", "loadNativeAd ")
            val adLoader = AdLoader.Builder(activity, id)
                .forNativeAd(NativeAdLoader(shimmerLayout, nativeAdListener, activity, layout, this, clickable, cornerRadius, showIntroduction, headlineColor, buttonColor, adFrame, 0))
            loadAd(adLoader, shimmerLayout, layoutBase, adFrame)
        } else {
            Log.d("NativeAds", "currentNativeAd else ")
            // A refresh value of 0 bypasses the threshold entirely and just re-shows the ad passed
            // in.
            if (isRefresh != 0) {
                Log.d("NativeAds", "isRefresh  22 $isRefresh")
                // Refresh values below the threshold fall through to showing the given ad, so a
                // placement reloads only once the caller's value has caught up.
                if (isRefresh >= getRefreshValue(fragment)) {
                    Log.d("NativeAds", "currentRefreshValue  in  ${getRefreshValue(fragment)}")
                    // Only the 19 listed keys are raised. The full-screen keys and unknown keys
                    // have no branch, so their thresholds stay where getRefreshValue puts them.
                    when (fragment) {
                        "Language" -> languageRefreshCount++
                        "OnBoardOne" -> onBoardOneRefreshCount++
                        "OnBoardTwo" -> onBoardTwoRefreshCount++
                        "OnBoardPremium" -> onBoardPremiumRefreshCount++
                        "Invite" -> inviteRefreshCount++
                        "HowToUse" -> howToUseRefreshCount++
                        "DashboardBottom" -> dashboardBottomRefreshCount++
                        "OnBoardThree" -> onBoardThreeRefreshCount++
                        "clonePhone" -> clonePhoneRefreshCount++
                        "Exit" -> exitRefreshCount++
                        "Setting" -> settingRefreshCount++
                        "History" -> historyRefreshCount++
                        "QuickShare" -> quickShareRefreshCount++
                        "Storage" -> storageRefreshCount++
                        "choseFile" -> choseFileRefreshCount++
                        "CloneFile" -> cloneFileRefreshCount++
                        "ZenveTra" -> zenveTraRefreshCount++
                        "Scanner" -> scannerRefreshCount++
                        "LinkCreate" -> linkCreateRefreshCount++
                    }
                    val adLoader = AdLoader.Builder(activity, id)
                        .forNativeAd(NativeAdLoader(shimmerLayout, nativeAdListener, activity, layout, this, clickable, cornerRadius, showIntroduction, headlineColor, buttonColor, adFrame, 1))
                    loadAd(adLoader, shimmerLayout, layoutBase, adFrame)
                } else {
                    // Below the threshold, the given ad is redrawn in a freshly inflated view
                    // instead of being fetched again.
                    showNativeAd(activity, adFrame, layout, nativeAd, clickable, cornerRadius, showIntroduction, headlineColor, buttonColor)
                }
            } else {
                showNativeAd(activity, adFrame, layout, nativeAd, clickable, cornerRadius, showIntroduction, headlineColor, buttonColor)
            }
        }
    }

    /**
     * Sets muted video and top-right AdChoices, attaches NativeAdsOnLoadAdListener1 with the
     * shimmer, base and frame views, then builds and sends one request.
     */
    fun loadAd(adLoader: AdLoader.Builder, shimmerLayoutAdview: View, layoutBase: ConstraintLayout, nativeAdFram: FrameLayout) {
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .build()

        // The options and the listener must be set on the builder before build(), because the
        // AdLoader built below takes its settings from the builder at that moment.
        adLoader.withNativeAdOptions(adOptions)
        adLoader.withAdListener(NativeAdsOnLoadAdListener1(shimmerLayoutAdview, layoutBase, nativeAdFram))
        // Each call sends a new, empty AdRequest; nothing is reused between loads.
        adLoader.build().loadAd(AdRequest.Builder().build())
    }

    fun populateNativeAdView(
        nativeAd: NativeAd?,
        adView: NativeAdView,
        clickable: Boolean,
        cornerRadius: Int,
        showIntroduction: Boolean,
        headlineColor: String,
        buttonColor: String
    ) {
        // The non-null cast throws if the inflated layout lacks an ad_media view of type
        // MediaView; the later asset lookups may come back null and are handled with safe calls.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        // cornerRadius picks which button becomes the call-to-action view: 1 the centre button, 2
        // the left, 3 the right. Any other value leaves callToActionView unassigned, and the later
        // CTA steps skip it.
        if (cornerRadius == 1) {
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.callToActionView?.visibility = View.VISIBLE
        }
        if (cornerRadius == 2) {
            adView.callToActionView = adView.findViewById(R.id.adCallLeftAction)
            adView.callToActionView?.visibility = View.VISIBLE
        }
        if (cornerRadius == 3) {
            adView.callToActionView = adView.findViewById(R.id.adCallRightAction)
            adView.callToActionView?.visibility = View.VISIBLE
        }
        (adView.headlineView as TextView).text = nativeAd?.headline
        nativeAd?.mediaContent?.let { adView.mediaView?.setMediaContent(it) }
        // Each optional asset below follows the same rule: hidden with GONE when the ad lacks it,
        // otherwise filled in and made visible.
        if (nativeAd?.body == null) {
            adView.bodyView?.visibility = View.GONE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd?.body
        }
        // When no call-to-action view was selected, the safe calls make both branches no-ops.
        if (nativeAd?.callToAction == null) {
            adView.callToActionView?.visibility = View.GONE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button?)?.text = nativeAd?.callToAction
        }
        if (nativeAd?.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd?.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd?.price == null) {
            adView.priceView?.visibility = View.GONE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd?.price
        }
        if (nativeAd?.store == null) {
            adView.storeView?.visibility = View.GONE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd?.store
        }
        if (nativeAd?.starRating == null) {
            adView.starRatingView?.visibility = View.GONE
        } else {
            nativeAd?.starRating?.let { (adView.starRatingView as RatingBar).rating = it.toFloat() }
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd?.advertiser == null) {
            adView.advertiserView?.visibility = View.GONE
        } else {
            (adView.advertiserView as TextView).text = nativeAd?.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // The ad is attached only after every asset view has been assigned above, so the
        // registered views are the ones bound to it; a null ad leaves the view without one.
        nativeAd?.let { adView.nativeAd = it }

        // The video callback is installed only when the media actually carries video, so
        // image-only ads skip it.
        val vc = nativeAd?.mediaContent?.videoController
        if (vc != null && vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks = NativeAdsPopulateNativeAdViewCallback()
        }

        // ad_text is optional in the layouts; Color.parseColor throws IllegalArgumentException for
        // strings it cannot parse, so both colour arguments must be valid colour strings.
        adView.findViewById<TextView>(R.id.ad_text)?.let { textView ->
            textView.setTextColor(Color.parseColor(headlineColor))
            textView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(buttonColor))
        }

        // Text colour is applied to all three button variants that exist in the layout, including
        // ones not chosen as the call-to-action, while the background tint below reaches only the
        // chosen one.
        val callToAction = adView.findViewById<AppCompatButton>(R.id.ad_call_to_action)
        val leftCallToAction = adView.findViewById<AppCompatButton>(R.id.adCallLeftAction)
        val rightCallToAction = adView.findViewById<AppCompatButton>(R.id.adCallRightAction)
        callToAction?.setTextColor(Color.parseColor(headlineColor))
        leftCallToAction?.setTextColor(Color.parseColor(headlineColor))
        rightCallToAction?.setTextColor(Color.parseColor(headlineColor))
        adView.callToActionView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(buttonColor))

        // When showIntroduction is false, every asset except the call-to-action is made
        // non-clickable; any exception is only printed, so binding still finishes.
        if (!showIntroduction) {
            try {
                adView.mediaView?.isClickable = false;
                adView.mediaView?.setClickable(false);
                adView.advertiserView?.isClickable = false;
                adView.storeView?.isClickable = false;
                adView.starRatingView?.isClickable = false;
                adView.priceView?.isClickable = false;
                adView.bodyView?.isClickable = false;
                adView.headlineView?.isClickable = false;
            } catch (e: NullPointerException) {
                e.printStackTrace();
            } catch (e: IllegalArgumentException) {
                e.printStackTrace();
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        // The media view is shown only when clickable is true, which overrides the visibility left
        // by the earlier steps.
        adView.mediaView?.visibility = if (clickable) View.VISIBLE else View.GONE
    }
}
