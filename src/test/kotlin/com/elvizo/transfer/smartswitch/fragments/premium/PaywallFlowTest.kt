package com.elvizo.transfer.smartswitch.fragments.premium

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adhost.AdHostActivity
import com.android.billingclient.api.BillingClient
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import com.elvizo.transfer.smartswitch.fragments.LaterRun.online
import com.elvizo.transfer.smartswitch.fragments.LaterRun.screen
import com.elvizo.transfer.smartswitch.utils.App
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The paywalls that the start flow opens, on the Play Billing stand-in (unpaid until a test buys). */
@RunWith(RobolectricTestRunner::class)
class PaywallFlowTest {

    @Before
    fun newProcess() {
        LaterRun.newProcess()
        online()
    }

    @After
    fun forgetPurchases() {
        BillingClient.clearPurchasesForTest()
    }

    /** The Remote Config console with splash routing to paywall [paywall] (splash_prem_control), flow [flow]. */
    private fun consoleWithPaywall(flow: Int, paywall: Int, language: Boolean = true) {
        val console = JSONObject(File("config/remote_config.json").readText())
        console.getJSONObject("ad_screen_controll").getJSONArray("screen_control").getJSONObject(0)
            .put("premium_first_time_contol", true).put("premium_flow_first_time", flow).put("splash_prem_control", paywall)
            .put("loc_first_time_contol", language)
        val file = File.createTempFile("remote_config", ".json").apply { writeText(console.toString()) }
        System.setProperty("smartswitch.remoteconfig", file.path)
    }

    /** Runs until [destination] shows, then a second more so that it has its views. */
    private fun runUntil(activity: MainActivity, destination: Int) {
        LaterRun.runUntil(activity, destination)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun MainActivity.view(id: Int): View = findViewById<View>(id)!!

    @Test
    fun splashPaywallStaysUnpaidAndCloseGoesOnToLanguage() {
        consoleWithPaywall(flow = 2, paywall = 3)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(activity, R.id.premiumTrialFragment)
        // the store offers no products: the price line shows the stored fallbacks (empty)
        assertEquals("/Week after FREE  Trial", (activity.view(R.id.trial_offer) as TextView).text.toString())
        assertTrue(activity.view(R.id.continueBtn).isShown)

        activity.view(R.id.continueBtn).performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(R.id.premiumTrialFragment, screen(activity))
        assertFalse(App.container.appPurchased)

        // close on a first run with the language flag on: the language screen comes next
        activity.view(R.id.closeRight).performClick()
        runUntil(activity, R.id.languageFragment)
        assertFalse(App.container.appPurchased)
    }

    @Test
    fun paywallsOpenedByLanguageAndOnboardingCloseOntoTheNextStep() {
        // flow 3: language's Done opens the paywall; its close goes on to onboarding, not back to language
        consoleWithPaywall(flow = 3, paywall = 0)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(activity, R.id.languageFragment)
        (activity.view(R.id.recyclerView) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.view(R.id.doneBtn).performClick()
        runUntil(activity, R.id.premiumFragment)
        activity.view(R.id.closeRight).performClick()
        runUntil(activity, R.id.onBoardFragment)

        // flow 4: leaving onboarding opens the paywall; its close goes on to the clone screen
        consoleWithPaywall(flow = 4, paywall = 0, language = false)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(second, R.id.onBoardFragment)
        second.onBackPressedDispatcher.onBackPressed()
        runUntil(second, R.id.premiumFragment)
        second.view(R.id.closeRight).performClick()
        runUntil(second, R.id.cloneFragment)
    }

    @Test
    fun purchaseOnThePaywallMakesTheNextStartPremium() {
        consoleWithPaywall(flow = 2, paywall = 0)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(activity, R.id.premiumFragment)

        // the user buys the weekly plan in the store: the paywall's purchase listener unlocks the app
        BillingClient.purchaseForTest(BillingClient.ProductType.SUBS, "com.ss.weekly")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(App.container.appPurchased)
        assertTrue(App.container.otherPurchased)

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(next, R.id.newDashboardFragment)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(R.id.newDashboardFragment, screen(next))
        // the ad slot is gone and no interstitial is up
        assertFalse(next.view(R.id.nativeLayoutBottom).findViewById<View>(R.id.adsLayout)!!.isShown)
        assertFalse(AdHostActivity.isShowing)
    }
}
