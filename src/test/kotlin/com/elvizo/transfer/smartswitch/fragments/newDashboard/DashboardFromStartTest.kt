/*
 * Drives the full MainActivity from LaterRun.start(), moving with tap, runUntil and back and
 * reading started intents from the activity's shadow. All-files access is faked through the
 * MANAGE_EXTERNAL_STORAGE app-op on the shadow AppOpsManager. This lets the denied path and the
 * granted path both run within one test.
 */
package com.elvizo.transfer.smartswitch.fragments.newDashboard

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import com.elvizo.transfer.smartswitch.fragments.LaterRun.back
import com.elvizo.transfer.smartswitch.fragments.LaterRun.runUntil
import com.elvizo.transfer.smartswitch.fragments.LaterRun.screen
import com.elvizo.transfer.smartswitch.fragments.LaterRun.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The new dashboard's premium and storage entries and the drawer's entries, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class DashboardFromStartTest {

    /**
     * Sets the app-op for the app's own uid and package. MODE_ERRORED reads as denied and
     * MODE_ALLOWED as granted.
     */
    private fun storageAccess(activity: MainActivity, mode: Int) =
        shadowOf(activity.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, mode)

    @Test
    fun premiumAndStorageEntriesReachTheirScreens() {
        val activity = LaterRun.start()
        // the premium banner, its button and the promotion icon offer the paywall that banner_prem_control picks
        for (id in listOf(R.id.premiumBanners, R.id.extraView, R.id.promotionIcon)) {
            // Each entry must reach the paywall, and back must return to the dashboard, before the
            // next entry is tapped.
            tap(activity, id)
            runUntil(activity, R.id.premiumFragment)
            back(activity)
            runUntil(activity, R.id.newDashboardFragment)
        }
        // without all-files access the storage tile asks for it first, and goes on once it is given
        storageAccess(activity, AppOpsManager.MODE_ERRORED)
        tap(activity, R.id.storage)
        // Confirming the dialog starts the settings screen for a result instead of navigating.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.yesBtn)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        // Access is granted before the result is delivered, so whatever handles the result sees it
        // allowed.
        storageAccess(activity, AppOpsManager.MODE_ALLOWED)
        // Delivers RESULT_OK for the same intent that was started; after it, the flow must reach
        // the storage detail screen.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
        runUntil(activity, R.id.storageDetailFragment)
    }

    private fun openDrawer(activity: MainActivity) {
        tap(activity, R.id.settings)
        runUntil(activity, R.id.drawerFragment)
    }

    @Test
    fun drawerEntriesReachTheirScreensAndIntents() {
        val activity = LaterRun.start()
        openDrawer(activity)
        // Each tap is paired with the next started intent, so the list lines up with the entries
        // in order: rate, share, privacy, more apps, feedback.
        val started = listOf(R.id.drawerRate, R.id.drawerShare, R.id.drawerPrivacy, R.id.drawerMoreApps, R.id.drawerFeedback)
            .map { tap(activity, it); shadowOf(activity).nextStartedActivity }
        assertEquals(
            listOf(Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_SENDTO),
            started.map { it.action }
        )
        assertEquals("market://details?id=${activity.packageName}", started[0].dataString)
        // Share goes through a chooser, and its EXTRA_INTENT holds the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, started[1].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        // Feedback opens SENDTO with only the mailto scheme and no address in the data.
        assertEquals("mailto:", started[4].dataString)
        // None of these external intents moves navigation away from the drawer.
        assertEquals(R.id.drawerFragment, screen(activity))

        tap(activity, R.id.drawerPremium)
        runUntil(activity, R.id.premiumFragment)
        back(activity)
        runUntil(activity, R.id.drawerFragment)
        tap(activity, R.id.backIcon)
        runUntil(activity, R.id.newDashboardFragment)
        openDrawer(activity)
        tap(activity, R.id.drawerExit)
        // Checked right after the tap, with no further runUntil.
        assertTrue(activity.isFinishing)
    }
}
