/*
 * Starts a later run with LaterRun.start and watches the dialogs shown over MainActivity for the
 * full-screen ad. A dialog counts as the ad when its context chain leads back to the activity and
 * its only text is "Ad". The first test drives process lifecycle events by hand to bring the ad up
 * on return to the app. The second taps the instant link tile, accepts the reward dialog and
 * follows the ad through to the instant link transfer screen.
 */
package com.elvizo.transfer.smartswitch.ads

import android.app.Dialog
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import com.elvizo.transfer.smartswitch.fragments.LaterRun.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import status.AdStatus
import java.util.concurrent.TimeUnit

/** Full-screen ads met on the way through the app (later run, Remote Config of config/remote_config.json). */
@RunWith(RobolectricTestRunner::class)
class AdFlowTest {

    /**
     * AdStatus holds these values outside any activity, so they are cleared to start each test
     * with no rewarded ad loaded and no completion mark.
     */
    @Before
    fun newProcess() {
        AdStatus.rewardedAd = null
        AdStatus.isCompleteAd = false
    }

    /**
     * Wraps LaterRun.runUntil so that a minute without the condition fails the test instead of
     * returning false.
     */
    private fun runUntil(done: () -> Boolean) = assertTrue(LaterRun.runUntil(done))

    /**
     * Collects, depth first, the text of every TextView under v; views that are neither TextView
     * nor ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** The stand-in's full-screen "Ad" shown over [activity], if one was. */
    private fun fullScreenAd(activity: MainActivity): Dialog? = ShadowDialog.getShownDialogs()
        .lastOrNull { d -> generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } &&
            texts(d.window!!.decorView) == listOf("Ad") }

    @Test
    fun appOpenAdShowsOnReturnToTheAppAndTheScreenStays() {
        val activity = LaterRun.start()
        // Robolectric installs no manifest providers, so androidx.startup never hooks the process
        // lifecycle to the activities: its events are sent here as the process would send them.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The registry is set to RESUMED first, so ON_STOP is a real step down to the background
        // rather than a no-op from an earlier state.
        process.currentState = Lifecycle.State.RESUMED
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // No ad may appear while the app sits in the background.
        assertFalse(fullScreenAd(activity)?.isShowing == true)

        // ON_START is the return to the app that should bring up the app-open ad.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        runUntil { fullScreenAd(activity)?.isShowing == true }
        // Waits for the ad dialog to close by itself, with no tap.
        runUntil { fullScreenAd(activity)?.isShowing == false }
        // After the ad the screen is still the dashboard, with its clone tile shown.
        assertEquals(R.id.newDashboardFragment, screen(activity))
        assertTrue(activity.findViewById<View>(R.id.clonePhone)!!.isShown)
    }

    @Test
    fun rewardedAdFromInstantLinkGrantsAndOpensTheScreen() {
        val activity = LaterRun.start()
        activity.findViewById<View>(R.id.linkDevice)!!.performClick()
        // 100 ms lets the reward dialog come up before it is fetched as the latest dialog.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val rewardDialog = ShadowDialog.getLatestDialog()
        rewardDialog.findViewById<View>(R.id.adButton)!!.performClick()
        // Tapping the ad button dismisses the reward dialog before any ad appears.
        assertFalse(rewardDialog.isShowing)

        runUntil { fullScreenAd(activity)?.isShowing == true }
        // While the ad is up, navigation has not happened yet; it follows once the ad closes.
        assertEquals(R.id.newDashboardFragment, screen(activity))
        runUntil { screen(activity) == R.id.instantLinkTransferFragment }
        // By the time the instant link screen shows, the ad has closed and isCompleteAd has been
        // set back to false.
        assertFalse(fullScreenAd(activity)!!.isShowing)
        assertFalse(AdStatus.isCompleteAd)
    }
}
