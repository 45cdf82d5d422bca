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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The paywalls and upsell dialogs that the start flow and the new dashboard open, on the Play Billing stand-in:
 * its products (prices) come from config/billing_products.json, and it stays unpaid until a test buys.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallFlowTest {

    /**
     * Each test starts as a new process that is online, and the store's product list is read from
     * config/billing_products.json. The property is set here, before any activity in the test is
     * built.
     */
    @Before
    fun newProcess() {
        LaterRun.newProcess()
        online()
        System.setProperty(BillingClient.PRODUCTS_PROPERTY, "config/billing_products.json")
    }

    /**
     * Bought products would otherwise carry into the next test, because a purchase makes later
     * starts premium within the process. The products property is cleared with them.
     */
    @After
    fun forgetPurchases() {
        BillingClient.clearPurchasesForTest()
        System.clearProperty(BillingClient.PRODUCTS_PROPERTY)
    }

    /** What the stand-in store was asked to sell (it answered each with USER_CANCELED). */
    private fun storeFlows() = ShadowLog.getLogsForTag("BillingClient").map { it.msg.substringBefore(" (").substringBefore(":") }

    /** The Remote Config console with splash routing to paywall [paywall] (splash_prem_control), flow [flow]. */
    private fun consoleWithPaywall(flow: Int, paywall: Int, language: Boolean = true) {
        // Only the first-run controls change. Flow picks which step opens the paywall: 2 is the
        // splash, 3 is language's Done, and 4 is leaving onboarding. Paywall picks the splash's
        // screen: 3 opens premiumTrialFragment and 0 opens premiumFragment.
        System.setProperty("smartswitch.remoteconfig", console("premium_first_time_contol" to true,
            "premium_flow_first_time" to flow, "splash_prem_control" to paywall, "loc_first_time_contol" to language))
    }

    /** A Remote Config console file with these screen_control values (and the dashboard's reward control, if given). */
    private fun console(vararg screenControl: Pair<String, Any>, rewardControl: Int? = null): String {
        // Starts from config/remote_config.json, so every key not passed in keeps that file's
        // value.
        val console = JSONObject(File("config/remote_config.json").readText())
        // Only the first entry of the screen_control array is changed.
        val control = console.getJSONObject("ad_screen_controll").getJSONArray("screen_control").getJSONObject(0)
        screenControl.forEach { (key, value) -> control.put(key, value) }
        // The reward control is written only when given; otherwise the dashboard keeps the file's
        // value.
        rewardControl?.let {
            console.getJSONObject("ad_others_key").getJSONArray("premium").getJSONObject(0).put("dashboardPremiumRewardControl", it)
        }
        // Each call writes a new temp file and returns its path, so two consoles in one test never
        // share a file. The files are not deleted.
        return File.createTempFile("remote_config", ".json").apply { writeText(console.toString()) }.path
    }

    /** Runs until [destination] shows, then a second more so that it has its views. */
    private fun runUntil(activity: MainActivity, destination: Int) {
        // The extra second lets the destination inflate its views and fill its prices before the
        // asserts read them.
        LaterRun.runUntil(activity, destination)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Fails at the lookup when the current screen lacks the view, so a wrong screen shows up there
     * and not as a later mismatch.
     */
    private fun MainActivity.view(id: Int): View = findViewById<View>(id)!!

    @Test
    fun splashPaywallStaysUnpaidAndCloseGoesOnToLanguage() {
        consoleWithPaywall(flow = 2, paywall = 3)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(activity, R.id.premiumTrialFragment)
        // the price line: the weekly price and the trial product's free days, from the store's products
        assertEquals("$4.99/Week after FREE 3 days Trial", (activity.view(R.id.trial_offer) as TextView).text.toString())
        assertTrue(activity.view(R.id.continueBtn).isShown)

        activity.view(R.id.continueBtn).performClick()
        // Two seconds gives the store time to answer the purchase flow as cancelled before the
        // checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Exactly one request for the trial product; a double tap or a second request would make
        // the list longer.
        assertEquals(listOf("Purchase flow for com.ss.weekly.trial"), storeFlows())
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
        // Before Done, the row at adapter position 2 (the third language) is picked.
        activity.view(R.id.doneBtn).performClick()
        runUntil(activity, R.id.premiumFragment)
        activity.view(R.id.closeRight).performClick()
        runUntil(activity, R.id.onBoardFragment)

        // flow 4: leaving onboarding opens the paywall; its close goes on to the clone screen
        consoleWithPaywall(flow = 4, paywall = 0, language = false)
        // This activity is built after the console is rewritten, so it starts with flow 4 and
        // without the language screen.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(second, R.id.onBoardFragment)
        // Back on onboarding counts as leaving it, which is what opens the flow 4 paywall.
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
        // The purchase listener runs on the main looper, so the flags are read only after it has
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // A weekly subscription sets both appPurchased and otherPurchased.
        assertTrue(App.container.appPurchased)
        assertTrue(App.container.otherPurchased)

        // A new activity in the same process: the purchase made above decides how it starts.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(next, R.id.newDashboardFragment)
        // Three more seconds give any ad or interstitial time to appear, so the checks below show
        // that none came.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(R.id.newDashboardFragment, screen(next))
        // the ad slot is gone and no interstitial is up
        assertFalse(next.view(R.id.nativeLayoutBottom).findViewById<View>(R.id.adsLayout)!!.isShown)
        assertFalse(AdHostActivity.isShowing)
    }

    @Test
    fun goPremiumShowsTheWeeklyPriceAndContinueEndsUnpaidWithAds() {
        val activity = LaterRun.start()
        LaterRun.tap(activity, R.id.premium)
        runUntil(activity, R.id.premiumFragment)
        // This paywall shows only the weekly price, with no trial text.
        assertEquals("$4.99", (activity.view(R.id.txtPrice) as TextView).text.toString())

        // Continue reaches the store, which answers cancelled: the paywall stays, the app unpaid
        LaterRun.tap(activity, R.id.continueBtn)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Continue here asks for the weekly plan, not the trial product the splash paywall buys.
        assertEquals(listOf("Purchase flow for com.ss.weekly"), storeFlows())
        assertEquals(R.id.premiumFragment, screen(activity))
        assertFalse(App.container.appPurchased)
        LaterRun.tap(activity, R.id.closeRight)
        runUntil(activity, R.id.newDashboardFragment)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Still unpaid, the dashboard keeps its ad slot, unlike after a purchase.
        assertTrue(activity.view(R.id.nativeLayoutBottom).findViewById<View>(R.id.adsLayout)!!.isShown)
    }

    /** A paywall that header_prem_control [header] picks: its price lines, and the buy button with the product it buys. */
    private class Paywall(val header: Int, val screen: Int, val prices: Map<Int, String>, val buy: Int, val product: String)

    @Test
    fun eachPaywallOfTheDashboardShowsTheStoresPricesAndItsBuyButtonEndsUnpaid() {
        /**
         * Each header value (1, 2, 8, 9, 10) picks one dashboard paywall. The trailing spaces in
         * some expected texts are part of the shown strings and must stay.
         */
        val paywalls = listOf(
            Paywall(1, R.id.latestPremiumFragment, mapOf(R.id.weeklyPriceText to "$4.99", R.id.removeAdsPriceText to "$1.99"),
                R.id.weeklyBtn, "com.ss.weekly"),
            Paywall(2, R.id.allPremiumFragment, mapOf(R.id.lifetimeBtnPrice to "$29.99", R.id.monthlyBtnPrice to "$6.99",
                R.id.monthlyBtnPriceOff to "$9.99", R.id.offerText to "$4.99/Week after FREE 3 days Trial"), R.id.trialBtn, "com.ss.weekly.trial"),
            Paywall(8, R.id.premiumFeatureOne, mapOf(R.id.txtPrice to "$4.99", R.id.txtCenterAlert to "$4.99 /Week after FREE 3 days trial "),
                R.id.continueBtn, "com.ss.weekly.trial"),
            Paywall(9, R.id.premiumFeatureTwo, mapOf(R.id.txtPrice to "$4.99 /Week after FREE 3 days trial "), R.id.confirmButton, "com.ss.weekly.trial"),
            Paywall(10, R.id.premiumReviewFragment, mapOf(R.id.perWeekText to "$4.99 per week",
                R.id.priceText to "You have the opportunity to try it free for 3 days, then $4.99"), R.id.purchaseButton, "com.ss.weekly.trial")
        )
        for (paywall in paywalls) {
            // The log is cleared each round, so storeFlows sees only this paywall's request.
            ShadowLog.clear()
            // Each round starts the app again with only header_prem_control changed.
            val activity = LaterRun.start(console("header_prem_control" to paywall.header))
            LaterRun.tap(activity, R.id.premium)
            runUntil(activity, paywall.screen)
            paywall.prices.forEach { (id, price) -> assertEquals(price, (activity.view(id) as TextView).text.toString()) }
            LaterRun.tap(activity, paywall.buy)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(listOf("Purchase flow for " + paywall.product), storeFlows())
            // The cancelled purchase leaves the paywall on screen.
            assertEquals(paywall.screen, screen(activity))
            assertFalse(App.container.appPurchased)
        }
    }

    @Test
    fun eachUpsellDialogShowsTheStoresPriceAndItsBuyButtonEndsUnpaid() {
        // other_prem_control -> the dialog's price line, its buy button and the product that it asks the store for
        val dialogs = listOf(
            Triple(5, R.id.trailPrice to "$4.99/Week after FREE 3 days Trial", R.id.freeTrialAction to "com.ss.weekly.trial"),
            Triple(6, R.id.weeklyPrice to "$4.99", R.id.sevenDayAction to "com.ss.weekly"),
            Triple(7, R.id.oneTimePrice to "$29.99", R.id.fullAccess to "com.ss.lifetime")
        )
        // Each triple is the control value, the price view with its text, and the buy view with
        // its product.
        for ((other, price, buy) in dialogs) {
            // reward control 2: Link device offers the premium dialog instead of a rewarded ad
            ShadowLog.clear()
            val activity = LaterRun.start(console("other_prem_control" to other, rewardControl = 2))
            LaterRun.tap(activity, R.id.linkDevice)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The dialog is taken as the latest one shown, so any other dialog opened after Link
            // device would be read instead.
            val dialog = ShadowDialog.getLatestDialog()!!
            assertEquals(price.second, dialog.findViewById<TextView>(price.first)!!.text.toString())
            dialog.findViewById<View>(buy.first)!!.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(listOf("Purchase flow for " + buy.second), storeFlows())
            // The dialog stays open after the store answers cancelled.
            assertTrue(dialog.isShowing)
            assertFalse(App.container.appPurchased)
        }
    }
}
