/*
 * Holds one app open ad and shows it when the whole process comes back to the foreground. The init
 * block registers for per-activity callbacks and for process lifecycle events. The activity
 * callbacks track the activity the ad is shown on. ON_PAUSE fetches an ad, and ON_START checks
 * connectivity before calling showAdIfAvailable. The companion flags toShowAd and isInterstitial
 * gate showing, as do purchase status, the splash screen and AdHostActivity.isShowing. The ad is
 * shown after a one-second delay, with or without a loading dialog. Its full screen callback then
 * clears appOpenAd, so the next background event fetches a fresh ad.
 */
package com.elvizo.transfer.smartswitch.ads.timebaseAd

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment
import com.elvizo.transfer.smartswitch.utils.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import adhost.AdHostActivity
import status.AdStatus

/** Loads app open ads and shows them when the app returns to the foreground. */
class AppOpenManager(private val myApplication: Application) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {


    /**
     * Set only by a successful load and cleared by the full screen callbacks. Its non-null state
     * is the whole of isAdAvailable, so a fetch is skipped while it holds an ad.
     */
    internal var appOpenAd: AppOpenAd? = null

    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    /**
     * Loading dialog shown before the ad; it is kept in a field so dismissDialogAndShowAd can
     * close it once the delay ends.
     */
    internal var dialog: Dialog? = null

    /**
     * Updated on every start and resume, and set to null when any activity is destroyed. The ad is
     * shown on this activity, and onStart's connectivity check reads it.
     */
    internal var currentActivity: Activity? = null

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Request an ad.
     */
    fun fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return
        }
        // A new callback is built on each fetch. A successful load only stores the ad; a failure
        // only logs, leaving appOpenAd null so the next pause tries again.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the error.
                Log.d(LOG_TAG, "error in loading")
            }
        }


        if (isInterstitial && !App.container.appPurchased) {
            Log.d(LOG_TAG, "getAdRequest")

            // The ad unit id is read from the preference allAppOpenId. If isInterstitial is false
            // or the app is purchased, nothing is requested and appOpenAd stays null.
            AppOpenAd.load(
                myApplication,   App.container.prefs!!.getString("allAppOpenId", ""),
                getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback
            )
        }
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }


    /**
     * Runs from a delayed handler, so the ad or activity may have been cleared in the meantime.
     * The resulting NullPointerException is caught and logged instead of crashing.
     */
    private fun showAdWithoutDialog() {
        try {
            appOpenAd!!.show(currentActivity!!)

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    private fun dismissDialogAndShowAd() {
        try {
            dialog!!.dismiss()
            appOpenAd!!.show(currentActivity!!)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // Only checks that a loaded ad is held; it becomes false again once dismissal or a show
        // failure clears the field.
        return appOpenAd != null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {

    }

    /**
     * Clears the tracked activity when any activity is destroyed, not only the current one. Until
     * another activity starts, onStart fails its requireNotNull and skips showing.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null

    }

    /** LifecycleObserver method that preloads an app open ad when the app moves to background. */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Gated by the same toShowAd flag that onStart checks, so an ad is fetched only when it
        // may later be shown.
        if (toShowAd) {
            fetchAd()
        }
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        try {
            // Without a tracked activity this throws and is caught below.
            requireNotNull(currentActivity)
            var isNetAvailable = false
            if (currentActivity != null) {
                val cm =
                    currentActivity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On API 29 and above, cellular, Wi-Fi or Ethernet on the active network counts as
                // online. For example, with no active network the capabilities are null and
                // isNetAvailable stays false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val network = cm.activeNetwork
                    val networkCapabilities = cm.getNetworkCapabilities(network)
                    isNetAvailable =
                        (networkCapabilities != null && (networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET
                        )))
                } else {
                    val activeNetwork = cm.activeNetworkInfo
                    isNetAvailable = activeNetwork != null && activeNetwork.isConnected

                }
            }
            // When offline, or when toShowAd is false, the start is only logged and no ad is
            // fetched here.
            if (isNetAvailable) {
                if (toShowAd) {
                    showAdIfAvailable()
                } else {
                    Log.d(LOG_TAG, " TimeManager onStart false")
                }
            }
            else{
                Log.d(LOG_TAG,"Network Not Connected ")
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable() {
        try {
            var isSplashVisible = SplashFragment.isOnScreen
            // Any one of these flags blocks showing. The loaded ad is kept, so a later start can
            // still show it.
            if (AdHostActivity.isShowing || App.container.appPurchased || SplashFragment.isOnScreen || AdStatus.appOpenPaused || AdStatus.appOpenSkipped) {
                // Skip while an interstitial or the splash is on screen, the app is
                // purchased or app open ads are held back.
                Log.d(LOG_TAG, "is isInterstitial.")
                return
            }
            else if (!isShowingAd && isAdAvailable()) {
                Log.d(LOG_TAG, "Will show ad.")

                // When the appOpenLoading preference is true, a transparent dialog is shown and
                // DelayedDialogAdShow runs after 1000 ms. The method returns before the callback
                // below is built or attached.
                if (App.container.prefs!!.getBoolean("appOpenLoading", false)) {
                    dialog = Dialog(currentActivity!!, android.R.style.Theme_Light)
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog!!.window!!.setBackgroundDrawableResource(
                        android.R.color.transparent
                    )
                    dialog!!.setContentView(R.layout.interstitial_loading)
                    dialog!!.setCancelable(false)
                    dialog!!.show()
                    Handler().postDelayed(DelayedDialogAdShow(this), 1000)
                    return
                }
                val fullScreenContentCallback: FullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null
                            isShowingAd = false
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent")
                        }

                        // On failure appOpenAd is cleared, so the next pause fetches a new ad.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            appOpenAd = null
                            isShowingAd = false
                        }

                        override fun onAdShowedFullScreenContent() {
                            isShowingAd = true
                        }
                    }



                // The callback is attached only in this branch. On API 33 (TIRAMISU) and above,
                // the ad is shown after 1000 ms with no dialog. Below that, a loading dialog
                // without the transparent background is shown for 1000 ms and dismissed just
                // before the ad.
                if (isInterstitial && !App.container.appPurchased) {
                    appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Handler().postDelayed({ showAdWithoutDialog() }, 1000)


                    } else {
                        dialog = Dialog(currentActivity!!, android.R.style.Theme_Light)
                        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog!!.setContentView(R.layout.interstitial_loading)
                        dialog!!.setCancelable(false)
                        dialog!!.show()
                        Handler().postDelayed({ dismissDialogAndShowAd() }, 1000)
                    }
                }
            } else {
                Log.d(LOG_TAG, "Can not show ad.")
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * isShowingAd is written by the show callbacks here and in AppOpenManagerAdCallback.
     * isInterstitial gates both loading and showing, and toShowAd gates fetching on pause and
     * showing on start; this class never changes either flag.
     */
    companion object {
        private val LOG_TAG = "AppOpenManager"
        @JvmField
        internal var isShowingAd = false

        @JvmField
        var isInterstitial = true
        @JvmField
        var toShowAd = false
    }
}
