/*
 * Checks, when the object is built, whether the active network has Wi-Fi or cellular transport,
 * and starts a native ad load for the onboarding id from PrefsHelper only when it does. The loaded
 * NativeAd is stored in the shared NativeAdManager.onBoardOneAd slot, and a filled slot stops a
 * new request from being made. Request progress goes to the view model's pageState as Events: -1
 * when a request starts, 0 on failure and 1 on load. Exceptions thrown during the network check or
 * the load are caught and printed, not propagated to the caller.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner.nativePreFetch

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAdManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import prefs.PrefsHelper
import app.selection.Event
import app.selection.MediaViewModel

/**
 * The viewModel parameter is not kept as a property. It is used only by the init block, which
 * passes it to the load so the listener can post page state.
 */
class NativeAdClassPreFetch(val activity: Activity, viewModel: MediaViewModel) {

    /**
     * This is the tag for the load listener's log lines.
     */
    val logTag = "NativeAd"

    init {
        try {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetwork is null when there is no default network, so connected stays false and
            // no request is made.
            val network = connectivityManager.activeNetwork
            var connected = false
            if (network != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network)
                // Only Wi-Fi or cellular transport counts. A network whose capabilities report
                // neither transport, or whose capabilities are null, leaves connected false.
                connected = networkCapabilities != null && (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            }

            if (connected) {
                loadNativeOnBoardOnePreFetch(
                    activity, PrefsHelper.prefs().onBoardOneNativeAd, viewModel
                )
            }
        } catch (e: java.lang.Exception) {
            // If the network check or the start of the load throws, the exception is printed and
            // the constructor finishes without an ad request.
            e.printStackTrace()
        }

    }

    fun loadNativeOnBoardOnePreFetch(activity: Activity, id: String?, viewModel: MediaViewModel) {
        // An empty id or "0" returns at once, before any page state is posted.
        if (id == "" || id == "0") {
            return
        }
        try {
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("7286F32D1EE34E67C5D9632F745D0DA7"))
            // A request is made only while the shared slot is empty, so an ad already held is not
            // replaced.
            if (NativeAdManager.onBoardOneAd == null) {
                // -1 is posted before the loader is built. With a null id it is still posted, even
                // though no request follows.
                viewModel.pageState.value =
                    Event(
                        -1
                    )
                // A null id gives a null builder. Every later ?. call then does nothing, so
                // adLoader stays null and loadAd is never called.
                val builder = if (id != null) AdLoader.Builder(activity, id) else null
                // The delivered ad goes into the shared NativeAdManager slot, where other code can
                // read it.
                builder?.forNativeAd { nativeAd: NativeAd ->
                    NativeAdManager.onBoardOneAd = nativeAd
                }

                // Video assets in the ad start muted.
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
                val nativeOptions = NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()

                builder?.withNativeAdOptions(nativeOptions)


                val adLoader = builder?.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.i(logTag, "onAdFailedToLoad: OnBoardOne PreFetch")
                        Log.i(logTag, "onAdFailedToLoad: " + loadAdError.message)
                        Log.i(logTag, "onAdFailedToLoad: " + loadAdError.code)
                        // On failure the slot stays null, so a later call passes the null check
                        // and requests again.
                        viewModel.pageState.value =
                            Event(
                                0
                            )
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()

                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.i(logTag, "onAdLoaded: OnBoardOne PreFetch ")
                        viewModel.pageState.value = Event(
                            1
                        )
                    }
                })?.build()

                // The request uses a default AdRequest. Results arrive later through the callbacks
                // above, not as a return value.
                adLoader?.loadAd(AdRequest.Builder().build())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }
}
