/*
 * End-to-end Robolectric tests that drive the real UI by clicks and navigation, then poll with
 * runUntil until each side reaches its success screen or error dialog. The checks cover received
 * bytes, totals and history rows. Each test takes the transfer ports lock, resets LaterRun, skips
 * the first-time flag, grants permissions and all-files access, and empties the shared database.
 * tearDown undoes this in order: the registered closers, the background scope, both activities, a
 * looper drain, then the lock, the temp directory and the properties.
 */
package com.elvizo.transfer.smartswitch.fragments.transfer

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import javax.imageio.ImageIO
import java.awt.image.BufferedImage
import com.elvizo.transfer.smartswitch.models.AppModel
import com.elvizo.transfer.smartswitch.models.FilesModel
import com.elvizo.transfer.smartswitch.fragments.history.HistoryViewPagerFragment
import app.adapter.FileHistoryAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.reflect.ViewFinder
import app.selection.CloneViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.camera.lifecycle.ProcessCameraProvider
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.network.NetworkAddresses
import app.prefs.AppPreferences
import app.prefs.StorageConfig
import app.prefs.StorageHolder
import app.qrscan.QrShareCodec
import app.sync.ChannelInfo
import app.sync.TransferDateGroup
import app.sync.TransferRepository
import app.sync.TransferViewModel
import app.transfer.DownloadingFilesDialogFragment
import app.transfer.TransferItem
import app.utils.ErrorDialogHelper
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import com.elvizo.transfer.smartswitch.fragments.LaterRun.screen
import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment
import com.elvizo.transfer.smartswitch.repository.AppDatabase
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferPorts
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExplore
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileSender
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileTransferObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileTransferState
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.SenderFile
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanClient
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.File
import java.net.InetAddress
import java.nio.channels.FileLock
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Two phones in one process over 127.0.0.1. The receiving phone is the app from its start
 * (dashboard, file transfer, receive, QR code, transporter); the scanning phone is the app too
 * (chosen files, scanner, transporter), or the protocol's client where it has to go away mid-transfer.
 */
@RunWith(RobolectricTestRunner::class)
class TransferFlowTest {
    /**
     * Passed to FileSender as its local address and compared nowhere else; every connection in
     * these tests stays on loopback.
     */
    private val local: InetAddress = InetAddress.getByName("127.0.0.1")
    /**
     * Runs send()'s background work; it is cancelled in tearDown after the closers have run.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Cleanups registered by send() as each protocol object is made. tearDown wraps each one in
     * runCatching so one failure does not skip the rest.
     */
    private val closers = mutableListOf<() -> Unit>()
    private lateinit var dir: File
    /**
     * A FileLock from TransferPorts.lock(), held from setUp to tearDown; being a file lock, it
     * also excludes other processes that take it.
     */
    private lateinit var ports: FileLock
    /**
     * The receiving app; the sending app below exists only in tests that run a second
     * MainActivity, and tearDown destroys whichever exist, sender first.
     */
    private var controller: ActivityController<MainActivity>? = null
    private var senderController: ActivityController<MainActivity>? = null

    @Before
    fun laterRunOnWifi() {
        // Taken first, so nothing below runs while another holder uses the ports.
        ports = TransferPorts.lock()
        LaterRun.newProcess()
        LaterRun.online()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // commit() writes synchronously, so the flag is already false when the first activity
        // starts.
        context.getSharedPreferences(AppPreferences.FILE_NAME, 0).edit().putBoolean("first_Time", false).commit()
        shadowOf(context).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        // all-files access granted
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED
        )
        // Source files for each test are written here and removed in tearDown.
        dir = Files.createTempDirectory("send").toFile()
        // a new phone's history is empty: the database is one per process, the settings (its row index) new per test
        val database = AppDatabase.getInstance(context)
        // Runs on IO because Room refuses clearAllTables on the main thread. Deleting from
        // sqlite_sequence also resets the autoincrement counters, so each test's first row gets id
        // 1 again.
        runBlocking(Dispatchers.IO) { database.clearAllTables(); database.openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence") }
    }

    @After
    fun tearDown() {
        closers.forEach { runCatching { it() } }
        scope.cancel()
        // the receiving screens close their servers with their views
        for (app in listOf(senderController, controller)) app?.pause()?.stop()?.destroy()
        // Draining the looper lets the destroyed screens finish their teardown before the ports
        // lock is released.
        ShadowLooper.idleMainLooper()
        TransferPorts.unlock(ports)
        dir.deleteRecursively()
        // Process-wide properties are cleared so the next test starts without them.
        System.clearProperty(NetworkAddresses.LOCAL_ADDRESS_PROPERTY)
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY)
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

    /** Lets the app run in 100 ms steps until [done], for at most two minutes; says whether it came. */
    private fun runUntil(done: () -> Boolean): Boolean {
        // The 1200 steps of 100 ms of looper time make the two-minute bound. The 20 ms real sleep
        // in each step lets the IO threads move, so a full timeout also costs at least 24 s of
        // wall time.
        for (step in 0 until 1200) {
            if (done()) return true
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // A last check after the final step, so a condition that became true during it still
        // counts.
        return done()
    }

    private fun runUntil(activity: MainActivity, destination: Int) {
        // The wait result is ignored on purpose: the assertion compares resource entry names, so a
        // timeout reports both screen names, or null when there is no destination.
        runUntil { screen(activity) == destination }
        val name = { id: Int? -> id?.let { activity.resources.getResourceEntryName(it) } }
        assertEquals(name(destination), name(screen(activity)))
    }

    /**
     * First child of type T of the main NavHostFragment, or null before that screen is attached.
     */
    private inline fun <reified T : Fragment> find(activity: MainActivity): T? =
        navHost(activity).childFragmentManager.fragments.firstOrNull { it is T } as T?

    private fun file(name: String, size: Int): File = File(dir, name).apply { writeBytes(Random(size).nextBytes(size)) }

    /** Opens the receiving side from the dashboard and reads the address its QR code shows. */
    private fun receiverShowingQr(): Pair<MainActivity, Bitmap> {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        runUntil(activity, R.id.newDashboardFragment)
        // Clicks go through real views, so each step also requires the button to exist on the
        // current screen, and the !! fails the test otherwise.
        activity.findViewById<View>(R.id.fileTransfer)!!.performClick()
        // the console asks for a rewarded ad before file transfer (dbPremiumRewardFile 1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.adButton)!!.performClick()
        runUntil(activity, R.id.dashboardFragment)
        activity.findViewById<View>(R.id.receiver)!!.performClick()
        runUntil(activity, R.id.zenveTraFragment)
        var qr: BitmapDrawable? = null
        // The QR bitmap is set some time after the screen appears, so it is polled separately from
        // the destination.
        assertTrue("QR code shown", runUntil {
            qr = (find<ZenveTraFragment>(activity)?.binding?.extraText as AppCompatImageView?)?.drawable as BitmapDrawable?
            qr != null
        })
        return activity to qr!!.bitmap
    }

    /**
     * Row-major ARGB ints, width × height of them, in the layout that RGBLuminanceSource and
     * setRGB expect.
     */
    private fun pixels(qr: Bitmap) = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }

    private fun address(qr: Bitmap): InetAddress {
        // Decodes the drawn QR with ZXing and unpacks its address field; fromJson(...)!! fails the
        // test if the text is not the app's JSON.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels(qr))))).text
        return QrShareCodec.unpackAddress(QrShareCodec.fromJson(text)!!.address)
    }

    /** The scanning phone as the app: [picks] chosen, then its scanner's camera sees the receiver's [qr]. */
    private fun senderAppScanning(qr: Bitmap, picks: List<Any>): MainActivity {
        LaterRun.sharedHistoryToday()
        senderController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val sender = senderController!!.get()
        runUntil(sender, R.id.newDashboardFragment)
        // The picks go straight into the CloneViewModel scoped to this activity, as an ArrayList
        // copy, instead of being chosen in the UI.
        ViewModelProvider(sender)[CloneViewModel::class.java].selectedItems.value =
            ArrayList<Any>(picks)
        // The receiver's rendered QR is copied pixel by pixel into a PNG in the temp directory, so
        // the scanner reads exactly the image the receiver drew.
        val image = BufferedImage(qr.width, qr.height, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, qr.width, qr.height, pixels(qr), 0, qr.width)
        val png = File(dir, "qr.png").also { ImageIO.write(image, "png", it) }
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, png.path)
        // Jumps from the dashboard straight to the scanner.
        sender.navigateTo(R.id.scannedFragment)
        return sender
    }

    /** The scanning phone: asks through the QR server, connects, offers [files] and serves them. */
    private fun send(address: InetAddress, files: List<File>, onProgress: (FileSender) -> Unit = {}): Deferred<FileTransferState> =
        scope.async {
            // Each protocol object registers its cleanup as soon as it exists, so tearDown closes
            // it even if a later step throws.
            val qrClient = QRCodeScanClient().also { closers += it::closeConnectionIfActive }
            qrClient.startQRCodeScanClientSuspend(address)
            qrClient.requestFileTransferSuspend(address, "Sender")
            val explore = FileExplore("Sender").also { closers += it::release }
            // The connection is retried up to 120 times, since the receiving side handles the QR
            // request first.
            explore.connectSuspend(address, retries = 120)
            val offered = files.map { SenderFile(it, FileExploreFile.fromFile(it)) }
            val sender = FileSender(offered, local).also { closers += it::cancel }
            val end = CompletableDeferred<FileTransferState>()
            sender.addObserver(object : FileTransferObserver {
                override fun onNewState(state: FileTransferState) {
                    // NotExecute and Started are not final states. The first other state, such as
                    // Canceled, completes end, and complete() ignores any later state.
                    if (state !is FileTransferState.NotExecute && state !is FileTransferState.Started) end.complete(state)
                }
                override fun onStartFile(file: FileExploreFile) {}
                // Every progress update calls onProgress with the sender; the error test passes
                // cancel, so sending stops at the first update.
                override fun onProgressUpdate(progress: Long, file: FileExploreFile) = onProgress(sender)
                override fun onEndFile(file: FileExploreFile) {}
            })
            // The files are offered through FileExplore before sender.start(), and the deferred
            // yields the first final state.
            explore.requestSendFilesSuspend(offered.map { it.exploreFile })
            sender.start()
            end.await()
        }

    @Test
    fun threeFilesArriveAndTheSuccessScreenShowsTheirTotals() {
        // Sizes of 10, 300 000 and 3 000 007 bytes, 3 310 017 in all; Random(size) seeds each
        // file's bytes by its size, so the contents are repeatable.
        val sources = listOf(file("note.txt", 10), file("photo.jpg", 300_000), file("clip.mp4", 3_000_007))
        val (activity, qr) = receiverShowingQr()
        val sender = senderAppScanning(qr, sources.map { FilesModel(it.name, it.path, it.extension, true) })

        var dialog: DownloadingFilesDialogFragment? = null
        // The receiving dialog is captured while it is open, because its row list is checked after
        // the transfer ends.
        assertTrue("receiving dialog", runUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag("DownloadingFilesDialog") as DownloadingFilesDialogFragment?
            dialog != null
        })
        runUntil(activity, R.id.successFullFragment)
        runUntil(sender, R.id.successFullFragment)

        // Received files are read from the directory in the current storage settings and must
        // match the sources byte for byte.
        val received = File((StorageHolder.instance.settings.value as StorageConfig).directory)
        for (source in sources) assertArrayEquals(source.name, source.readBytes(), File(received, source.name).readBytes())
        val rows = dialog!!.recevierList.map { it as TransferItem }
        assertEquals(sources.map { it.name }, rows.map { it.name })
        // process == size on every row means each file counted as fully received.
        assertTrue(rows.all { it.process == it.size })

        // the received files are in today's history, as its screen reads it
        val history = TransferViewModel(TransferRepository(AppDatabase.getInstance(activity).getTransferDao()))
        // setReceiveFlag runs on IO, then the looper is idled so photoReceiveGroups has posted its
        // value; of the three files, only photo.jpg may appear there.
        runBlocking(Dispatchers.IO) { history.setReceiveFlag("photos", false) }
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        val receivedPhotos = (history.photoReceiveGroups.value as List<TransferDateGroup>).flatMap { it.list }
        assertEquals(listOf("photo.jpg"), receivedPhotos.map { (it as ChannelInfo).title })

        // Expected heading: a count of 3 and the formatted sum of 3 310 017 bytes, identical on
        // both phones, with no error dialog on either.
        val totals = activity.getString(R.string.success_totals, 3, ViewFinder.formatSize(sources.sumOf { it.length() }))
        for (side in listOf(activity, sender)) {
            assertEquals(totals, side.findViewById<TextView>(R.id.heading)!!.text.toString())
            assertNull(side.supportFragmentManager.findFragmentByTag("ErrorDialog"))
        }
    }

    @Test
    fun theAppSentItselfShowsByNameAndSizeInTodaysHistoryReceivedAndSent() {
        val (activity, qr) = receiverShowingQr()
        val own = activity.applicationInfo
        // Offers the app's own installed APK as an AppModel built from its source path, label and
        // package name.
        val sender = senderAppScanning(qr, listOf(AppModel(own.sourceDir, own.loadLabel(activity.packageManager).toString(), own.packageName, null, "", true)))
        runUntil(activity, R.id.successFullFragment)
        runUntil(sender, R.id.successFullFragment)
        // Counts rows of transfer_table directly; exactly one is expected.
        val rows = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(sender).openHelper.readableDatabase.query("SELECT date FROM transfer_table").use { it.count } }
        assertEquals("one history row for today", 1, rows)

        // the sending phone's history (both phones keep one database here): today's row in All and in Apps
        sender.findViewById<View>(R.id.backBtn)!!.performClick()
        runUntil(sender, R.id.newDashboardFragment)
        assertTrue("dashboard shown", runUntil { sender.findViewById<View>(R.id.history)?.isShown == true })
        sender.findViewById<View>(R.id.history)!!.performClick()
        runUntil(sender, R.id.historyViewPagerFragment)
        assertTrue(runUntil { find<HistoryViewPagerFragment>(sender)?.view != null })
        val history = find<HistoryViewPagerFragment>(sender)!!
        val name = own.loadLabel(sender.packageManager).toString() + ".apk"
        // Bytes divided by 1048576 with two decimals; for example, 5 242 880 bytes gives "5.00
        // MB". String.format uses the default locale.
        val size = String.format("%.2f MB", File(own.sourceDir).length() / 1048576.0)
        // Four checks: tabs 0 and 1, each with its send list and its receive list.
        for (tab in listOf(0, 1)) for (side in listOf("send", "receive")) {
            history.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(tab, false)
            // ViewPager2's fragment adapter tags each page "f" plus its item id, which here equals
            // the position, so f0 and f1 find the two pages.
            assertTrue(runUntil { history.childFragmentManager.findFragmentByTag("f$tab")?.isResumed == true })
            val page = history.childFragmentManager.findFragmentByTag("f$tab")!!.requireView()
            page.findViewById<View>(if (side == "send") R.id.sender else R.id.receive)!!.performClick()
            var row: View? = null
            assertTrue("tab $tab, $side", runUntil {
                val today = page.findViewById<RecyclerView>(R.id.recyclerView) // newest day first
                // The row is found by title and transferType in the adapter's list, and its view
                // holder must also be bound; if either is missing, polling continues.
                val at = (today?.adapter as FileHistoryAdapter?)?.currentList?.indexOfFirst { (it as ChannelInfo).title == name && it.transferType == side } ?: -1
                row = if (at < 0) null else today!!.findViewHolderForAdapterPosition(at)?.itemView
                row != null
            })
            assertEquals(name, row!!.findViewById<TextView>(R.id.fileName)!!.text.toString())
            assertEquals(size, row!!.findViewById<TextView>(R.id.size)!!.text.toString())
            assertNotNull(row!!.findViewById<AppCompatImageView>(R.id.image)!!.drawable)
        }
    }

    @Test
    fun senderGoneMidTransferShowsTheTransferError() {
        val (activity, qr) = receiverShowingQr()
        // 40 000 000 bytes, with cancel called on the first progress update, so the sending side
        // goes away partway through the file.
        val sending = send(address(qr), listOf(file("big.bin", 40_000_000))) { it.cancel() }
        assertTrue("error dialog", runUntil { activity.supportFragmentManager.findFragmentByTag("ErrorDialog") != null })
        val error = activity.supportFragmentManager.findFragmentByTag("ErrorDialog") as ErrorDialogHelper
        assertEquals("Transfer Error", error.requireArguments().getString("title"))
        // By the time the dialog shows, the sending deferred must already have completed with
        // Canceled, the first final state its observer saw.
        assertTrue(sending.isCompleted && sending.getCompleted() is FileTransferState.Canceled)
    }
}
