package app.selection

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A later run of the app (first_Time off) that goes on to send, on a phone on Wi-Fi that has
 * shared storage, the test MediaStore and the storage, nearby-device and camera grants.
 */
object SendingRun {
    /**
     * Looked up on every use, since Robolectric gives each test a new application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private var controller: ActivityController<MainActivity>? = null

    fun prepare() {
        LaterRun.newProcess()
        LaterRun.online()
        // commit() writes synchronously, so the flag is stored before MainActivity starts.
        app.getSharedPreferences(AppPreferences.FILE_NAME, 0).edit().putBoolean("first_Time", false).commit()
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.NEARBY_WIFI_DEVICES,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA
        )
        // Registered here, so media() inserts only work after prepare().
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
    }

    fun media(uri: Uri, name: String, mime: String) {
        // A 64-byte file gives every row a real path and a non-zero size.
        val file = File(app.filesDir, name).apply { writeBytes(ByteArray(64)) }
        app.contentResolver.insert(uri, ContentValues().apply {
            put("_data", file.absolutePath); put("_size", file.length()); put("mime_type", mime); put("date_modified", 1L)
        })
    }

    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    /**
     * The current destination's fragment. The !! fails if navigation hasn't placed one yet.
     */
    fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Lets the app run (timers, ads, navigation, loaders on IO) for [steps] tenths of a second. */
    fun idle(steps: Int = 20) = repeat(steps) {
        // Each step advances the paused main looper by 100 ms, then sleeps 10 ms of real time so
        // background threads can post their results.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    fun runUntil(activity: MainActivity, destination: Int) {
        // Up to 600 steps, about a minute. After that it fails, reporting the destination it
        // stopped on.
        for (step in 0 until 600) {
            if (navController(activity).currentDestination?.id == destination) return
            idle(1)
        }
        assertEquals(destination, navController(activity).currentDestination?.id)
    }

    /** From the new dashboard, [tile] then the role screen's "send" reach [destination]. */
    fun send(tile: Int, destination: Int): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        runUntil(activity, R.id.newDashboardFragment)
        activity.findViewById<View>(tile)!!.performClick()
        idle()
        // the reward dialog, where Remote Config puts it in front of the tile: watch the ad
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.adButton)?.performClick()
        runUntil(activity, R.id.dashboardFragment)
        activity.findViewById<View>(R.id.sender)!!.performClick()
        runUntil(activity, destination)
        idle()
        return activity
    }

    /** Closes the run's activity, so that its screens (the scanner's camera) stop working. */
    fun finish() {
        // Steps the activity through pause, stop and destroy in that order.
        controller?.pause()?.stop()?.destroy()
        controller = null
        // One more step, so work posted while destroying still runs before the next test.
        idle(1)
    }
}
