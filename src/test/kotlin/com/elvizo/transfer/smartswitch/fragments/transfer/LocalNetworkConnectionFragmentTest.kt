/*
 * Checks where the transfer screen sends the user as soon as it opens, based on the isSend
 * argument and on whether the active network reports Wi-Fi transport. Sending on Wi-Fi goes to the
 * scanner, receiving on Wi-Fi goes to the QR screen, and without Wi-Fi the screen stays put. Each
 * test builds a fresh activity and sets the network capabilities before setting the graph, so the
 * decision runs against that network.
 */
package com.elvizo.transfer.smartswitch.fragments.transfer

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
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
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalNetworkConnectionFragmentTest {

    /**
     * Gives the active network exactly one transport, Wi-Fi when on and cellular otherwise, so the
     * no-Wi-Fi case still has a network, just not a Wi-Fi one.
     */
    private fun setWifi(context: Context, on: Boolean) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(
            if (on) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR
        )
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The app's graph started at transferFragment; scanner and QR screen are stood in by plain fragments. */
    private fun open(isSend: Boolean, wifi: Boolean): NavController {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the graph, since the start screen makes its choice when it opens.
        setWifi(activity, wifi)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.xml.main_nav)
        graph.setStartDestination(R.id.transferFragment)
        // The scanner and QR screens become plain Fragments, so arriving at them starts no camera
        // or server and only their destination ids are checked.
        for (id in intArrayOf(R.id.scannedFragment, R.id.zenveTraFragment)) {
            (graph.findNode(id) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        }
        // isSend reaches the start destination as its arguments.
        navController.setGraph(graph, Bundle().apply { putBoolean("isSend", isSend) })
        // Idling runs the navigation that the start screen triggers, so currentDestination is
        // already the final one when returned.
        shadowOf(Looper.getMainLooper()).idle()
        return navController
    }

    @Test
    fun sendingOnWifiGoesToScanner() {
        assertEquals(R.id.scannedFragment, open(isSend = true, wifi = true).currentDestination?.id)
    }

    @Test
    fun receivingOnWifiGoesToQrScreen() {
        assertEquals(R.id.zenveTraFragment, open(isSend = false, wifi = true).currentDestination?.id)
    }

    @Test
    fun withoutWifiStaysAndAsks() {
        assertEquals(R.id.transferFragment, open(isSend = true, wifi = false).currentDestination?.id)
    }
}
