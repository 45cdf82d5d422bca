/*
 * Robolectric test of billing with no products loaded. Both billing entry points report ready,
 * every product slot stays null with an empty price, and the purchase flag stays false until the
 * billing client reports a purchase. A restart then keeps the flag.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import java.util.concurrent.Callable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.PrefsHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingStandInTest {
    private lateinit var activity: Activity
    private val outcomes = mutableListOf<String>()
    /**
     * Collects each purchase result in order, so every step can check exactly its one outcome.
     */
    private val callback = object : BillingCallback {
        override fun onSuccess() { outcomes += "success" }
        override fun onFailure() { outcomes += "failure" }
    }

    @After
    fun forgetPurchases() {
        BillingClient.clearPurchasesForTest()
    }

    @Before
    fun setUp() {
        // Builds the shared preferences for the application before the context-free getInstance()
        // is used.
        PrefsHelper.getInstance(ApplicationProvider.getApplicationContext<Application>())
        // Every test starts unpaid, since the preferences object is shared through App.container.
        PrefsHelper.getInstance().appPurchased = false
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Runs the main looper's queued work so posted billing callbacks happen before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun unpaidUntilTheTestBuys() {
        var subsReady = false
        var lifetimeReady = false
        BillingHelper.initBillingClient(activity, callback, Callable { subsReady = true })
        BillingManager.initializeBilling(activity, object : AdCallback {}, Callable { lifetimeReady = true })
        idle()

        assertTrue(subsReady)
        assertTrue(lifetimeReady)
        assertNull(BillingHelper.firstProductDetails)
        assertNull(BillingHelper.secondProductDetails)
        assertNull(BillingHelper.fourthProductDetails)
        assertNull(BillingManager.lifetimeProduct)
        // A missing product formats as an empty price string in both helpers.
        assertEquals("", BillingHelper.getPriceWithFallback(BillingHelper.firstProductDetails))
        assertEquals("", BillingManager.formatPrice(BillingManager.lifetimeProduct))
        assertFalse(PrefsHelper.getInstance().appPurchased)

        // No product: the app's own launch does nothing; a raw flow ends without a purchase.
        BillingHelper.launchPurchaseFlow(activity, BillingHelper.firstProductDetails)
        // A flow with empty params goes straight to the billing client and comes back as one
        // failure.
        BillingHelper.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().build())
        idle()
        assertEquals(listOf("failure"), outcomes)
        assertFalse(PrefsHelper.getInstance().appPurchased)
        // Cleared so the next step's check sees only its own outcome.
        outcomes.clear()

        // Only the test's own call on the stand-in reports a purchase (the store then keeps it, so
        // this stays the last step of the test class).
        BillingClient.purchaseForTest(BillingClient.ProductType.SUBS, "com.ss.weekly")
        idle()
        assertEquals(listOf("success"), outcomes)
        assertTrue(PrefsHelper.getInstance().otherPurchased)
        assertTrue(PrefsHelper.getInstance().appPurchased)

        // The store keeps the purchase: the next start restores it instead of clearing it.
        BillingHelper.initBillingClient(activity, callback, Callable { null })
        idle()
        assertTrue(PrefsHelper.getInstance().appPurchased)
    }
}
