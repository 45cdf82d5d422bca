/*
 * Robolectric tests that drive the app's banner, native, interstitial and rewarded ad code on a
 * plain Activity and check what each one puts into views and static state. setUp fakes a Wi-Fi
 * connection, fetches the unit ids from a Remote Config file and stores them in the prefs. Each
 * test then calls the ad code and runs the main Looper to deliver the results posted there.
 * tearDown clears the static fields the ad classes share, so one test's ads, timer or load state
 * never reach the next.
 */
package com.elvizo.transfer.smartswitch.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import adhost.AdHostActivity
import app.prefs.AppPreferences
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.BannerAds
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAdManager
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAdStorer
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardAdLoader
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.PrefsHelper
import status.AdStatus
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// App (the manifest's application) is not compiled on this branch yet; a plain Application stands in.
@Config(application = android.app.Application::class)
class AdsStandInTest {
    /**
     * A fresh activity is built for each test and given R.style.Theme_Light before any ad view is
     * created from it.
     */
    private lateinit var activity: Activity
    /**
     * setUp rewrites the unit ids and sets appPurchased to false on every run, so
     * purchasedShowsNoAds' true does not carry into later tests.
     */
    private lateinit var prefs: AppPreferences

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Light)
        prefs = PrefsHelper.getInstance(activity)!!
        // The active network is made to report Wi-Fi transport, so the ad code sees a connected
        // device.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)

        // The ids come from Remote Config (the console's stand-in file), stored in the prefs as
        // the splash screen does.
        val console = File.createTempFile("remoteconfig", ".json")
        // The two values here become the prefs' banner and native unit ids;
        // bannerInOneSlotAndNativeInAnother checks that the banner's adUnitId is "banner-unit".
        console.writeText("""{"dashboardNewBannerAd":"banner-unit","dashboardNewNativeAd":"native-unit"}""")
        // The property is set before getInstance and the fetch so they read this file; tearDown
        // clears it again.
        System.setProperty(FirebaseRemoteConfig.CONSOLE_PROPERTY, console.path)
        val rc = FirebaseRemoteConfig.getInstance()
        var fetched = false
        // The listener runs on the main Looper, so fetched stays false until idle() below runs it.
        rc.fetchAndActivate().addOnCompleteListener { fetched = it.isSuccessful }
        idle()
        assertTrue(fetched)
        prefs.dashboardNewBannerAd = rc.getString("dashboardNewBannerAd")
        prefs.dashboardNewNativeAd = rc.getString("dashboardNewNativeAd")
        prefs.appPurchased = false
    }

    @After
    fun tearDown() {
        // Each line below resets a static field one of the tests sets, including cancelling the
        // timer the interstitial test leaves running.
        System.clearProperty(FirebaseRemoteConfig.CONSOLE_PROPERTY)
        AdHostActivity.interstitialAd = null
        AdHostActivity.timeBaseAdTimer?.cancel()
        AdHostActivity.timeBaseAdTimer = null
        AdStatus.rewardedAd = null
        AdStatus.loadState = 0
        BannerAds.dashboardBottomAdView = null
        NativeAdManager.inviteAd = null
    }

    /**
     * Runs every main-Looper task that is already due without moving the clock; tasks posted with
     * a delay need idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects TextView texts depth-first through nested groups; a banner whose only text view
     * reads "Ad" gives ["Ad"], and a plain View gives an empty list.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun bannerInOneSlotAndNativeInAnother() {
        val bannerFrame = FrameLayout(activity)
        val loading = View(activity)
        BannerAds().showBanner(activity, bannerFrame, prefs.dashboardNewBannerAd, loading, true, "DashboardBottom", false, true, 0)

        val container = ConstraintLayout(activity)
        val nativeFrame = FrameLayout(activity)
        val shimmer = View(activity)
        // The !! makes the test fail at once if buildAdMap has no "Invite" entry.
        val (cached, layout) = NativeAdManager.buildAdMap(1)["Invite"]!!
        NativeAdManager.loadNativeAd("Invite", activity, container, prefs.dashboardNewNativeAd, nativeFrame, shimmer, cached, layout,
            true, 1, 0, true, "#000000", "#FFFFFF", NativeAdStorer("Invite", true))
        // A single idle delivers both the banner's and the native ad's load results.
        idle()

        val banner = bannerFrame.getChildAt(0) as AdView
        assertEquals("banner-unit", banner.adUnitId)
        assertEquals(listOf("Ad"), texts(banner))
        assertEquals(View.GONE, loading.visibility)
        // The shown banner is cached in a static field, which tearDown sets back to null.
        assertEquals(banner, BannerAds.dashboardBottomAdView)

        val nativeView = nativeFrame.getChildAt(0) as NativeAdView
        assertEquals("Ad", (nativeView.headlineView as TextView).text.toString())
        assertEquals(View.VISIBLE, nativeFrame.visibility)
        assertNotNull(NativeAdManager.inviteAd)

        // Shown again from the cache, the banner slot still holds one banner.
        BannerAds().showBanner(activity, bannerFrame, prefs.dashboardNewBannerAd, loading, true, "DashboardBottom", false, true, 0)
        idle()
        // Showing the cached banner again must not add a second child to the same frame.
        assertEquals(1, bannerFrame.childCount)

        // A recreated activity gets a banner of its own, not the view that the old one cached.
        val recreated = Robolectric.buildActivity(Activity::class.java).setup().get()
        recreated.setTheme(R.style.Theme_Light)
        val newFrame = FrameLayout(recreated)
        BannerAds().showBanner(recreated, newFrame, prefs.dashboardNewBannerAd, View(recreated), true, "DashboardBottom", false, true, 0)
        idle()
        // The new banner must be bound to the recreated activity, and the static cache must point
        // to it rather than to the first activity's view.
        assertEquals(recreated, newFrame.getChildAt(0).context)
        assertEquals(newFrame.getChildAt(0), BannerAds.dashboardBottomAdView)
    }

    @Test
    fun interstitialShowThenDismissContinuesTheAction() {
        val unit = "interstitial-unit"
        AdHostActivity.loadInterstitial(activity, unit)
        // The load result is posted to the main Looper, so interstitialAd stays null until this
        // idle.
        idle()
        assertNotNull(AdHostActivity.interstitialAd)

        val closed = mutableListOf<String>()
        val callback = object : TimeBaseAdCallback {
            override fun onAdLoaded(value: String) {}
            override fun onAdClosed(value: String) { closed += value }
        }
        AdHostActivity().showInterstitial("sendFiles", activity, unit, false, callback, null, "showOthers")
        // Moving the clock two seconds runs the delayed show and dismiss steps; onAdClosed must
        // then receive "sendFiles", the first argument.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf("sendFiles"), closed)
        assertNull(AdHostActivity.interstitialAd)
        assertEquals(false, AdHostActivity.isShowing)
        // A timer is left running after dismissal; tearDown cancels it.
        assertNotNull(AdHostActivity.timeBaseAdTimer)
    }

    @Test
    fun rewardLoadFailureIsSeen() {
        RewardAdLoader.loadRewardedAd(activity, "")
        // loadState is already 100 before the Looper runs; the empty unit id only turns it into
        // 404 once the posted failure runs.
        assertEquals(100, AdStatus.loadState)
        idle()
        assertEquals(404, AdStatus.loadState)
        assertNull(AdStatus.rewardedAd)

        RewardAdLoader.loadRewardedAd(activity, "reward-unit")
        idle()
        // A non-empty unit id ends at 400 with a rewarded ad stored.
        assertEquals(400, AdStatus.loadState)
        assertNotNull(AdStatus.rewardedAd)
    }

    @Test
    fun purchasedShowsNoAds() {
        prefs.appPurchased = true
        val bannerFrame = FrameLayout(activity)
        BannerAds().showBanner(activity, bannerFrame, prefs.dashboardNewBannerAd, View(activity), true, "DashboardBottom", false, true, 0)
        RewardAdLoader.loadRewardedAd(activity, "reward-unit")
        AdHostActivity.loadInterstitial(activity, "interstitial-unit")
        val closed = mutableListOf<String>()
        AdHostActivity().showInterstitial("next", activity, "interstitial-unit", true, object : TimeBaseAdCallback {
            override fun onAdLoaded(value: String) {}
            override fun onAdClosed(value: String) { closed += value }
        }, null, "showOthers")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // With appPurchased true, no banner is added and no rewarded or interstitial ad is stored.
        assertEquals(0, bannerFrame.childCount)
        assertNull(AdStatus.rewardedAd)
        assertNull(AdHostActivity.interstitialAd)
        // The callback still receives "next", so the caller's action goes on without an ad being
        // shown.
        assertEquals(listOf("next"), closed)
    }
}
