/*
 * Opens NewDashboardFragment alone in a NavHostFragment over the app's main_nav graph and checks
 * where each tile, and back, navigates. Every other fragment destination is replaced by a plain
 * Fragment. Each tap() call builds a fresh activity and graph, so tiles are tested independently
 * of one another. The assertions read only the NavController's current destination and the current
 * back stack entry's arguments.
 */
package com.elvizo.transfer.smartswitch.fragments.newDashboard

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.prefs.AppPreferences
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.utils.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewDashboardFragmentTest {

    /** The app's graph starting at the new dashboard; every other screen is stood in by a plain fragment. */
    private fun startAtDashboard(): Pair<FragmentActivity, NavController> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Not the first launch (no rating dialog), not purchased, no ad ids: every tile goes straight on.
        App.container = AppPreferences(activity)
        App.container.firstTime = false
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.xml.main_nav)
        // The start destination is set before the graph is assigned, since assigning the graph
        // navigates to its start destination at once.
        graph.setStartDestination(R.id.newDashboardFragment)
        for (node in graph) {
            // Only FragmentNavigator destinations are replaced; other node kinds fail the cast and
            // stay as inflated.
            if (node.id != R.id.newDashboardFragment) (node as? FragmentNavigator.Destination)?.setClassName(Fragment::class.java.name)
        }
        navController.graph = graph
        // Drains the main looper so the dashboard fragment and its views exist before a tile is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to navController
    }

    private fun tap(tile: Int): NavController {
        // A new activity for every tap, so one tile's navigation never leaves the next tile
        // starting on another screen.
        val (activity, navController) = startAtDashboard()
        activity.findViewById<View>(tile)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return navController
    }

    @Test
    fun eachTileReachesItsScreen() {
        // Keys are the tile view ids, and values are the destination id each tile should open.
        val tiles = mapOf(
            R.id.settings to R.id.drawerFragment,
            R.id.htu to R.id.howToUseFragment,
            R.id.history to R.id.historyViewPagerFragment,
            R.id.linkDevice to R.id.instantLinkTransferFragment,
            R.id.premium to R.id.premiumFragment
        )
        for ((tile, destination) in tiles) {
            // Compares destination ids only; the plain fragment shown at the destination is never
            // inspected.
            assertEquals(destination, tap(tile).currentDestination?.id)
        }
    }

    @Test
    fun cloneAndFileTransferOpenTheRoleScreenWithTheirCaller() {
        // Both tiles open the same dashboardFragment destination and differ only in the callFrom
        // argument they pass.
        for ((tile, callFrom) in mapOf(R.id.clonePhone to "Clone", R.id.fileTransfer to "Transfer")) {
            val navController = tap(tile)
            assertEquals(R.id.dashboardFragment, navController.currentDestination?.id)
            // The argument is read from the current back stack entry's bundle, which carries what
            // the navigation action passed.
            assertEquals(callFrom, navController.currentBackStackEntry?.arguments?.getString("callFrom"))
        }
    }

    @Test
    fun backOpensTheExitScreen() {
        val (activity, navController) = startAtDashboard()
        // Dispatches back through the activity's OnBackPressedDispatcher, as a system back press
        // would.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.thankExitFragment, navController.currentDestination?.id)
    }
}
