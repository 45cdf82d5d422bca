package run

import android.app.AppOpsManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a user would (`mvn -B test -Dtest=AppRunner`): Robolectric launches MainActivity
 * from the manifest, the main looper runs until the start screens settle, then the screen reached is
 * printed with its visible texts and drawn to target/screen.png. Not part of the test suite.
 * `-Dsmartswitch.run.taps=idName,idName#row,...` then taps those views one after another (`#row`: that
 * row of a list; a dialog's views first; `back` presses back), letting the app settle and printing the screen after each.
 * `-Dsmartswitch.run.peer.taps=...` then starts a second phone whose camera sees the first one's screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    @Test
    fun start() {
        // the Remote Config console's stand-in and the local address, unless given on the command line
        if (System.getProperty("smartswitch.remoteconfig") == null) System.setProperty("smartswitch.remoteconfig", "config/remote_config.json")
        if (System.getProperty("smartswitch.billing.products") == null) System.setProperty("smartswitch.billing.products", "config/billing_products.json")
        if (System.getProperty("smartswitch.localAddress") == null) System.setProperty("smartswitch.localAddress", "127.0.0.1")
        // the device is on Wi-Fi with internet
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // and has its shared storage; the user grants what the app asks for (all-files access included)
        ShadowEnvironment.addExternalDir("target/external")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        walk(activity, System.getProperty("smartswitch.run.taps", ""))
        draw(activity, "target/screen.png")
        // a second phone beside the first, started after it: its camera sees the first phone's screen
        System.getProperty("smartswitch.run.peer.taps")?.let { taps ->
            System.setProperty("smartswitch.camera.image", File("target/screen.png").absolutePath)
            println("Second phone:")
            val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            walk(second, taps)
            draw(second, "target/screen2.png")
            println("First phone:")
            settle(activity)
            draw(activity, "target/screen.png")
        }
    }

    /** Settles the start, then taps [taps] one after another, settling after each. */
    private fun walk(activity: MainActivity, taps: String) {
        settle(activity)
        for (tap in taps.split(',').filter { it.isNotBlank() }) {
            println("Tap: $tap")
            if (tap == "back") activity.onBackPressedDispatcher.onBackPressed()
            else {
                val id = activity.resources.getIdentifier(tap.substringBefore('#'), "id", activity.packageName)
                val view = openDialog()?.findViewById<View>(id) ?: activity.findViewById<View>(id)!!
                if ('#' in tap) (view as RecyclerView).findViewHolderForAdapterPosition(tap.substringAfter('#').toInt())!!.itemView.performClick()
                else view.performClick()
            }
            settle(activity)
        }
    }

    private fun draw(activity: MainActivity, path: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File(path).parentFile.mkdirs()
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $path")
    }

    /** Lets timers, ads and navigation run until the screen has stayed the same for a while, then prints it. */
    private fun settle(activity: MainActivity) {
        var screen: CharSequence? = null
        var stable = 0
        for (step in 0 until 240) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            Thread.sleep(50) // the transfer's sockets run on their own threads
            val now = currentScreen(activity)
            stable = if (now == screen) stable + 1 else 0
            screen = now
            if (stable >= 30) break
        }
        println("Screen: $screen")
        visibleTexts(activity.window.decorView).forEach { println("  text: $it") }
        openDialog()?.let { dialog -> visibleTexts(dialog.window!!.decorView).forEach { println("  dialog text: $it") } }
    }

    /** The dialog over the screen, if one shows (its views are tapped first). */
    private fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun currentScreen(activity: MainActivity): CharSequence? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val destination = host.navController.currentDestination ?: return null
        return destination.displayName.substringAfterLast('/')
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
