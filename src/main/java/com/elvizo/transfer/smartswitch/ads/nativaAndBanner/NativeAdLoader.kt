/*
 * Receives a loaded native ad and hands it to a NativeAdStorer, which keeps it under its screen
 * key. It then inflates a NativeAdView layout and fills it through
 * NativeAdManager.populateNativeAdView, using the theme and button styling given at construction.
 * Finally it puts that view into the target FrameLayout in place of anything already there.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Implements the SDK's loaded-ad callback. Every styling value is passed through unchanged to
 * populateNativeAdView, including the colours, which stay as strings.
 */
class NativeAdLoader(
    val adLoadingView: View,
    onNativeAd: NativeAdStorer,
    val activity: Activity,
    val layoutId: Int,
    val nativeAdManager: NativeAdManager,
    val isDarktheme: Boolean,
    val backgroundCornerRadius: Int,
    val isCtaIconShow: Boolean,
    val ctaButtonTextColor: String,
    val ctaButtonBackgroundColor: String,
    val frameLayout: FrameLayout,
    val functionApply: Int,
) : NativeAd.OnNativeAdLoadedListener {

    /**
     * The storer is held through its function type so that invoke can pass the ad
     * along.
     */
    val onNativeAd: (Any) -> Unit = onNativeAd

    /**
     * functionApply 0 and every other value run the same steps in the same order: hide the loading
     * view, store the ad, inflate and populate, then replace the frame's children.
     */
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {

        val loadingVisibility = FrameLayout.GONE

        when (functionApply) {

            0 -> {

                adLoadingView.visibility = loadingVisibility
                onNativeAd.invoke(unifiedNativeAd)
                // The inflated root must be a NativeAdView or this cast throws. With a null
                // parent, the root's layout_ attributes are not applied, so FrameLayout's default
                // layout params decide its size.
                val minimal = activity.layoutInflater.inflate(layoutId, null) as NativeAdView
                NativeAdManager.populateNativeAdView(
                    unifiedNativeAd,
                    minimal,
                    isDarktheme,
                    backgroundCornerRadius,
                    isCtaIconShow,
                    ctaButtonTextColor,
                    ctaButtonBackgroundColor
                )
                // Clearing first keeps a single ad view in the frame if the callback fires again.
                frameLayout.removeAllViews()
                frameLayout.addView(minimal)

            }

            else -> {

                adLoadingView.visibility = loadingVisibility
                onNativeAd.invoke(unifiedNativeAd)
                val minimal = activity.layoutInflater.inflate(layoutId, null) as NativeAdView

                NativeAdManager.populateNativeAdView(
                    unifiedNativeAd,
                    minimal,
                    isDarktheme,
                    backgroundCornerRadius,
                    isCtaIconShow,
                    ctaButtonTextColor,
                    ctaButtonBackgroundColor
                )

                frameLayout.removeAllViews()
                frameLayout.addView(minimal)
            }
        }
    }


}
