package run

import android.app.AppOpsManager
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.app.Service
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.selection.FakeMediaProvider
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessagingService
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.URLConnection
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a user would (`mvn -B test -Dtest=AppRunner`): Robolectric launches MainActivity
 * from the manifest, the main looper runs until the start screens settle, then the screen reached is
 * printed with its visible texts and drawn to target/screen.png. Not part of the test suite.
 * `-Dsmartswitch.run.taps=idName,idName#n,...` then taps those views one after another (`#n`: row n of a list
 * or tab n of a tab bar; a dialog's views first; `back` presses back, `home` leaves the app and comes back,
 * `restart` closes it and starts it again), letting the app settle and printing the screen after each, with
 * the toasts, dialogs, notifications and the store's answers that showed since the tap before.
 * `-Dsmartswitch.run.peer.taps=...` then starts a second phone whose camera sees the first one's screen.
 * `-Dsmartswitch.run.media=DIR`: DIR's files are on the phone's shared storage (target/external) and in its media store.
 * `-Dsmartswitch.run.push=FILE`: a data message (JSON object) that reaches the app after its start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {
    /**
     * A getter, so it always reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Counts of toasts, notifications and store lines already printed. settle() prints only what
     * came after them.
     */
    private var toastsSeen = 0
    private val dialogsSeen = mutableSetOf<Dialog>()
    private var notificationsSeen = 0
    private var storeSeen = 0
    /**
     * Keyed by activity instance, so the two phones and restarted activities each keep their own
     * list.
     */
    private val screens = mutableMapOf<MainActivity, MutableList<String>>()

    @Test
    fun start() {
        // the Remote Config console's stand-in and the local address, unless given on the command line
        if (System.getProperty("smartswitch.remoteconfig") == null) System.setProperty("smartswitch.remoteconfig", "config/remote_config.json")
        if (System.getProperty("smartswitch.billing.products") == null) System.setProperty("smartswitch.billing.products", "config/billing_products.json")
        if (System.getProperty("smartswitch.localAddress") == null) System.setProperty("smartswitch.localAddress", "127.0.0.1")
        // the device is on Wi-Fi with internet
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Applies to whichever network is active now.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // and has its shared storage, sized as this machine's disk; the user grants what the app asks for (all-files access included)
        val storage = File("target/external").absoluteFile.apply { deleteRecursively(); mkdirs() }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        ShadowEnvironment.addExternalDir(storage.path)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath())
        // StatFs takes counts of blocks; see blocks().
        ShadowStatFs.registerStats(storage, blocks(storage.totalSpace), blocks(storage.freeSpace), blocks(storage.usableSpace))
        // Grants every permission the manifest requests. The !! fails if it requests none.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        // the system's part of the process start: the media store, and the manifest's startup provider (process lifecycle)
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // Files are sorted so the media store is filled in a stable order. listFiles() is null,
        // and !! throws, when DIR is not a directory.
        System.getProperty("smartswitch.run.media")?.let { dir -> File(dir).listFiles()!!.sorted().forEach { media(it, storage) } }
        // The startup provider is set up after the media store and its files exist, before the
        // activity starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        var phone = open()
        System.getProperty("smartswitch.run.push")?.let { push(File(it)) }
        phone = walk(phone, System.getProperty("smartswitch.run.taps", ""))
        draw(phone.get(), "target/screen.png")
        // a second phone beside the first, started after it: its camera sees the first phone's screen
        System.getProperty("smartswitch.run.peer.taps")?.let { taps ->
            System.setProperty("smartswitch.camera.image", File("target/screen.png").absolutePath)
            println("Second phone:")
            LaterRun.sharedHistoryToday()
            val second = walk(open(), taps)
            draw(second.get(), "target/screen2.png")
            println("First phone:")
            // The first phone is settled again because the second phone's actions may have changed
            // its screen.
            settle(phone.get())
            draw(phone.get(), "target/screen.png")
        }
    }

    /** Starts MainActivity as the launcher does, noting each screen it passes through. */
    private fun open(): ActivityController<MainActivity> {
        val phone = Robolectric.buildActivity(MainActivity::class.java).create()
        // The listener is added before start(), so the first destination is also recorded.
        val passed = screens.getOrPut(phone.get()) { mutableListOf() }
        (phone.get().supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
            .addOnDestinationChangedListener { _, destination, _ -> passed += destination.displayName.substringAfterLast('/') }
        return phone.start().postCreate(null).resume().visible()
    }

    /**
     * Bytes divided by the block size, clamped to Int.MAX_VALUE so a large disk does not overflow
     * the Int.
     */
    private fun blocks(bytes: Long) = (bytes / ShadowStatFs.BLOCK_SIZE).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

    /** Puts [file] on the shared storage and lists it in the media store: images, video and audio by type, the rest as files. */
    private fun media(file: File, storage: File) {
        // guessContentTypeFromName gives null for an unknown extension; such files go to the files
        // collection.
        val mime = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        val (folder, uri) = when (mime.substringBefore('/')) {
            "image" -> Environment.DIRECTORY_PICTURES to MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> Environment.DIRECTORY_MOVIES to MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> Environment.DIRECTORY_MUSIC to MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> Environment.DIRECTORY_DOCUMENTS to MediaStore.Files.getContentUri("external")
        }
        val copy = file.copyTo(File(storage, "$folder/${file.name}"), overwrite = true)
        app.contentResolver.insert(uri, ContentValues().apply {
            // date_modified is in seconds, lastModified in milliseconds.
            put("_data", copy.absolutePath); put("_size", copy.length()); put("mime_type", mime); put("date_modified", copy.lastModified() / 1000)
        })
    }

    /** Hands the data message of [file] to the messaging service that the manifest declares, as Firebase delivers it. */
    private fun push(file: File) {
        val json = JSONObject(file.readText())
        val intent = Intent(FirebaseMessagingService.ACTION_RECEIVE).setPackage(app.packageName)
        // Each key of the JSON object becomes one string extra, as in a data message.
        json.keys().forEach { intent.putExtra(it, json.getString(it)) }
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(declared.single().serviceInfo.name) as Class<out Service>
        println("Push: ${file.name}")
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    /** Settles the start, then taps [taps] one after another, settling after each; answers the phone's activity at the end. */
    private fun walk(start: ActivityController<MainActivity>, taps: String): ActivityController<MainActivity> {
        var phone = start
        settle(phone.get())
        // Blank entries are dropped, so an empty property means no taps and a trailing comma is
        // harmless.
        for (tap in taps.split(',').filter { it.isNotBlank() }) {
            println("Tap: $tap")
            val activity = phone.get()
            when (tap) {
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "home" -> {
                    phone.pause().stop()
                    // Lets 5 s of main-looper time pass while the app is in the background.
                    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
                    phone.restart().resume()
                }
                "restart" -> {
                    activity.finish()
                    phone.pause().stop().destroy()
                    // A new controller replaces the destroyed one; later taps and the return value
                    // use it.
                    phone = open()
                }
                else -> {
                    // getIdentifier returns 0 for an unknown name, and the !! below then fails.
                    val id = activity.resources.getIdentifier(tap.substringBefore('#'), "id", activity.packageName)
                    val dialog = openDialog(activity)?.window?.decorView
                    // Looks for a shown view in the dialog, then on the screen. A hidden view with
                    // the id is the last resort.
                    val view = dialog?.let { shown(it, id) } ?: shown(activity.window.decorView, id)
                        ?: dialog?.findViewById(id) ?: activity.findViewById<View>(id)!!
                    // No '#' gives "", so n is null and the view is clicked plainly.
                    val n = tap.substringAfter('#', "").toIntOrNull()
                    when {
                        n == null -> view.performClick()
                        view is TabLayout -> view.getTabAt(n)!!.select()
                        else -> touch((view as RecyclerView).findViewHolderForAdapterPosition(n)!!.itemView)
                    }
                }
            }
            settle(phone.get())
            // Once the activity is finishing, the taps left are skipped.
            if (phone.get().isFinishing) {
                println("closed")
                break
            }
        }
        return phone
    }

    /** A finger's tap in the middle of [view]: the view under it there takes the click (a row's picture, its check box). */
    private fun touch(view: View) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Coordinates are relative to the view, at its centre.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0))
        }
    }

    private fun draw(activity: MainActivity, path: String) {
        val root = activity.window.decorView
        // At least 1 x 1, since createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File(path).parentFile.mkdirs()
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $path")
    }

    /**
     * Lets timers, ads and navigation run until the screen has stayed the same for a while, then prints it, with
     * the toasts, dialogs, notifications and the store's (the Play Billing stand-in's) answers that showed meanwhile.
     */
    private fun settle(activity: MainActivity) {
        var screen: CharSequence? = null
        var stable = 0
        // At most 240 rounds of 500 ms looper time plus a 50 ms sleep. Stops after 30 unchanged
        // readings in a row, about 15 s of looper time.
        for (step in 0 until 240) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            Thread.sleep(50) // the transfer's sockets run on their own threads
            val now = currentScreen(activity)
            stable = if (now == screen) stable + 1 else 0
            screen = now
            if (stable >= 30) break
        }
        // The last destination passed is the current screen, so it is dropped. The list is then
        // cleared for the next settle.
        val passed = screens[activity]!!.dropLast(1).also { screens[activity]!!.clear() }
        println("Screen: $screen" + if (passed.isEmpty()) "" else " (after ${passed.joinToString(", ")})")
        visibleTexts(activity.window.decorView).forEach { println("  text: $it") }
        val toasts = shadowOf(app).shownToasts
        // The toast's text is read from its shadow's field.
        toasts.drop(toastsSeen).forEach { println("  toast: ${ReflectionHelpers.getField<String>(Shadow.extract(it), "text")}") }
        toastsSeen = toasts.size
        // add() is false for a dialog already seen, so each dialog is printed once.
        dialogs(activity).filter { dialogsSeen.add(it) }.forEach { println("  dialog showed: ${texts(it.window!!.decorView).joinToString(" | ")}") }
        openDialog(activity)?.let { dialog -> visibleTexts(dialog.window!!.decorView).forEach { println("  dialog text: $it") } }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        notifications.drop(notificationsSeen).forEach { n ->
            println("  notification: ${texts(n.contentView.apply(app, null)).joinToString(" | ")}")
        }
        notificationsSeen = notifications.size
        // The store's answers are the log lines under the BillingClient tag.
        val store = ShadowLog.getLogsForTag("BillingClient")
        store.drop(storeSeen).forEach { println("  store: ${it.msg}") }
        storeSeen = store.size
    }

    /** The dialogs that showed over [activity]'s screens (not the other phone's). */
    private fun dialogs(activity: MainActivity): List<Dialog> = ShadowDialog.getShownDialogs()
        .filter { d -> generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }

    /** The dialog over the screen, if one shows (its views are tapped first). */
    private fun openDialog(activity: MainActivity): Dialog? = dialogs(activity).lastOrNull { it.isShowing }

    /** The view with [id] under [view] that shows (a tab's list, not the one of the tab beside it). */
    private fun shown(view: View, id: Int): View? = when {
        // isShown also requires every ancestor to be visible and attached.
        view.id == id && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }

    private fun currentScreen(activity: MainActivity): CharSequence? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val destination = host.navController.currentDestination ?: return null
        // The display name may carry a package prefix; only the part after the last '/' is kept.
        return destination.displayName.substringAfterLast('/')
    }

    private fun visibleTexts(view: View): List<String> = if (view.isShown) texts(view) else emptyList()

    /** The texts of the visible views under [view], whether or not it is on a screen now (a dialog gone, a notification). */
    private fun texts(view: View): List<String> = when {
        // Checks only the view's own visibility, not attachment, so detached views such as a
        // closed dialog or a notification still give their texts.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
