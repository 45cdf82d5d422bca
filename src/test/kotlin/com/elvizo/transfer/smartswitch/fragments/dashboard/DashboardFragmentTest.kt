/*
 * Starts a later run, puts a marker in the activity-scoped CloneViewModel selection, taps a
 * dashboard tile and accepts its reward dialog. It then checks that the role screen opened with
 * the selection emptied. The tests walk each file-transfer role to its screen and back, and check
 * that leaving the role screen for the new dashboard empties the selection again.
 */
package com.elvizo.transfer.smartswitch.fragments.dashboard

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.selection.CloneViewModel
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import com.elvizo.transfer.smartswitch.fragments.LaterRun.back
import com.elvizo.transfer.smartswitch.fragments.LaterRun.runUntil
import com.elvizo.transfer.smartswitch.fragments.LaterRun.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The role screen as the program opens it: the new dashboard's clone or file transfer tile, after its reward ad. */
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {

    /**
     * Scoped to the activity, so every call returns the same CloneViewModel and a value set here
     * is the one the screens read.
     */
    private fun selection(activity: MainActivity): MutableLiveData<List<Any>> =
        ViewModelProvider(activity)[CloneViewModel::class.java].selectedItems

    /** Opening the role screen clears what the clone screen had picked (its refresh coroutine). */
    private fun openRoleScreen(tile: Int): MainActivity {
        val activity = LaterRun.start()
        // The marker only shows whether the role screen clears the list; its content does not
        // matter.
        selection(activity).value = arrayListOf("picked")
        tap(activity, tile)
        // The tile first shows the reward dialog; its ad button leads on to the role screen.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.adButton)!!.performClick()
        runUntil(activity, R.id.dashboardFragment)
        assertEquals(emptyList<Any>(), selection(activity).value)
        return activity
    }

    @Test
    fun fileTransferRolesReachSenderReceiverAndHowToUse() {
        val activity = openRoleScreen(R.id.fileTransfer)
        // Each role button is paired with the destination it must open.
        val roles = listOf(R.id.sender to R.id.viewPagerFragment, R.id.receiver to R.id.zenveTraFragment, R.id.htu to R.id.howToUseFragment)
        for ((role, destination) in roles) {
            tap(activity, role)
            runUntil(activity, destination)
            // back waits until no dialog is showing before pressing, so an ad cannot swallow the
            // press.
            back(activity)
            runUntil(activity, R.id.dashboardFragment)
        }
    }

    @Test
    fun cloneSenderOpensCloneAndLeavingClearsTheSelection() {
        val activity = openRoleScreen(R.id.clonePhone)
        tap(activity, R.id.sender)
        runUntil(activity, R.id.cloneFragment)
        back(activity)
        runUntil(activity, R.id.dashboardFragment)
        // The marker is set again after leaving clone, so the check below covers only the step
        // back to the new dashboard.
        selection(activity).value = arrayListOf("picked")
        back(activity)
        runUntil(activity, R.id.newDashboardFragment)
        assertEquals(emptyList<Any>(), selection(activity).value)
    }
}
