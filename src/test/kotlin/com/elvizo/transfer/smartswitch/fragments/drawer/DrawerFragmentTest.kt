package com.elvizo.transfer.smartswitch.fragments.drawer

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.elvizo.transfer.smartswitch.R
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

    /** The app's graph starting at the drawer; the language and invite screens are stood in by a plain fragment. */
    private fun startAtDrawer(): Pair<FragmentActivity, NavController> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.xml.main_nav)
        graph.setStartDestination(R.id.drawerFragment)
        for (id in intArrayOf(R.id.languageFragment, R.id.inviteFragment)) {
            (graph.findNode(id) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        }
        navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        return activity to navController
    }

    @Test
    fun languageEntryOpensLanguageAndBackReturns() {
        val (activity, navController) = startAtDrawer()
        activity.findViewById<View>(R.id.drawerLanguage)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.languageFragment, navController.currentDestination?.id)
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
