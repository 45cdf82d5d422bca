/*
 * Builds the app's main_nav graph in a bare FragmentActivity with the drawer as start destination,
 * so the drawer screens run without MainActivity. The language entry must open the language screen
 * with callFrom "dashboard", and back must return to the drawer. The invite entry must open the
 * invite screen.
 */
package com.elvizo.transfer.smartswitch.fragments.drawer

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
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
class DrawerFragmentTest {

    /** The app's graph starting at the drawer, with the real language and invite screens. */
    private fun startAtDrawer(): Pair<FragmentActivity, NavController> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Sets App.container before any screen is created, since the plain Application in @Config
        // leaves it unset.
        App.container = AppPreferences(activity)
        val host = NavHostFragment()
        // As primary navigation fragment the host receives the activity's back presses, which the
        // back test depends on.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.xml.main_nav)
        // The start destination is moved from the graph's own start to the drawer.
        graph.setStartDestination(R.id.drawerFragment)
        navController.graph = graph
        // Idling creates the drawer's view, so its entries can be found.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to navController
    }

    @Test
    fun languageEntryOpensLanguageAndBackReturns() {
        val (activity, navController) = startAtDrawer()
        activity.findViewById<View>(R.id.drawerLanguage)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.languageFragment, navController.currentDestination?.id)
        // The language screen is opened with callFrom set to "dashboard".
        assertEquals("dashboard", navController.currentBackStackEntry?.arguments?.getString("callFrom"))

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.drawerFragment, navController.currentDestination?.id)
    }

    @Test
    fun inviteEntryOpensInvite() {
        val (activity, navController) = startAtDrawer()
        activity.findViewById<View>(R.id.drawerInvite)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.inviteFragment, navController.currentDestination?.id)
    }
}
