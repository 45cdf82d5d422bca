package com.elvizo.transfer.smartswitch.fragments

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import adhost.AdHostActivity
import app.prefs.AppPreferences
import app.sync.SaveFileCoroutine
import app.sync.TransferEntry
import app.sync.TransferRepository
import app.sync.TransferViewModel
import com.elvizo.transfer.smartswitch.repository.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Starting the app as the README does. [start]: a later run on a phone on Wi-Fi that has given all-files access
 * and nearby devices (on the Remote Config console file [console] if given), MainActivity run until the new dashboard shows; its steps serve the other walks from the start.
 */
object LaterRun {

    fun start(console: String? = null): MainActivity {
        newProcess()
        // A given console replaces the default that newProcess set just before, until the next
        // newProcess.
        console?.let { System.setProperty("smartswitch.remoteconfig", it) }
        online()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // first_Time is false before launch, and commit() writes it at once, so the activity
        // starts as a later run.
        app.getSharedPreferences(AppPreferences.FILE_NAME, 0).edit().putBoolean("first_Time", false).commit()
        // An external storage directory and all-files access are both set, so the app finds
        // storage and finds access granted.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        // The nearby-devices permission is granted before launch, as a phone that has already
        // given it would have.
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(activity, R.id.newDashboardFragment)
        return activity
    }

    /**
     * Each start begins as a new process would (no interstitial up or loaded from an earlier one), with the
     * Remote Config console of config/remote_config.json and the local address 127.0.0.1.
     */
    fun newProcess() {
        System.setProperty("smartswitch.remoteconfig", "config/remote_config.json")
        System.setProperty("smartswitch.localAddress", "127.0.0.1")
        // These statics survive between tests in one JVM; if left set, an ad shown or loaded in
        // one test would change the next.
        AdHostActivity.isShowing = false
        AdHostActivity.splashAdShown = false
        AdHostActivity.interstitialAd = null
    }

    /**
     * Two phones in this one process keep one history (settings and database). Each would find it empty as
     * its transfer ends and insert a row for today, both at once: two rows for today, where a phone of its own
     * holds one. So today's row stands before the second phone joins, inserted by the app's own insert (which
     * also moves the settings' row index to it), and each phone writes its side of the transfer into it.
     */
    fun sharedHistoryToday() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val history = TransferViewModel(TransferRepository(AppDatabase.getInstance(app).getTransferDao()))
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // runBlocking waits for the insert, so today's row exists before the second phone starts.
        runBlocking(Dispatchers.IO) { SaveFileCoroutine(history, TransferEntry(today, "", ""), null).invoke(null, null) }
    }

    /** The phone is on Wi-Fi with internet. */
    fun online() {
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * This is null until the nav graph has a current destination.
     */
    fun screen(activity: MainActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    /** Lets the app run (timers, ads, navigation) until [destination] shows, for at most a minute. */
    fun runUntil(activity: MainActivity, destination: Int) {
        runUntil { screen(activity) == destination }
        // The assert makes a timed-out run fail here and names the screen it stopped on.
        assertEquals(destination, screen(activity))
    }

    /** Lets the app run until [done], for at most a minute; says whether it came. */
    fun runUntil(done: () -> Boolean): Boolean {
        // 600 steps of 100 ms is one minute of looper time, not wall time.
        for (step in 0 until 600) {
            if (done()) return true
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // One last check after the final idle, so a condition met on the last step still counts.
        return done()
    }

    fun tap(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /** Presses back once no full-screen ad or dialog is up any more (at most a minute). */
    fun back(activity: MainActivity) {
        for (step in 0 until 600) {
            // Back is still pressed after 600 steps even if a dialog is up.
            if (ShadowDialog.getShownDialogs().none { it.isShowing }) break
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
}
