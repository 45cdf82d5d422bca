/*
 * Drives MainActivity as a later run through SendingRun, with a seeded MediaStore (one photo,
 * video, audio and document) and two installed packages. tab switches the ViewPager2 and polls
 * until that page's list has rows, and tap clicks a row and lets the app react. The first test
 * picks one item in each of five tabs and checks what MainActivity.getTransferList holds after
 * Next. The second pairs with a loopback QR server and FileExplore receiver, presses Next with
 * nothing picked, and expects a "Files Empty" toast and no file offer. Setup must run prepare
 * before media, because prepare registers the FakeMediaProvider that the inserts go to.
 */
package app.media

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.qrscan.QrShareCodec
import app.selection.CloneViewModel
import app.selection.SendingRun
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExplore
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExploreObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExploreState
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesReq
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServer
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare
import com.elvizo.transfer.smartswitch.models.AppModel
import com.elvizo.transfer.smartswitch.models.AudioModel
import com.elvizo.transfer.smartswitch.models.FilesModel
import com.elvizo.transfer.smartswitch.models.PhotoModel
import com.elvizo.transfer.smartswitch.models.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import qrcode.QrCodeGenerator
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/** The chooser as a later run reaches it: new dashboard, file transfer, then the role screen's "send". */
@RunWith(RobolectricTestRunner::class)
class ChooserTabsTest {
    /**
     * Cleanups registered by a test; tearDown runs them after the activity is closed, each inside
     * runCatching so one failure does not skip the rest.
     */
    private val closers = mutableListOf<() -> Unit>()

    @Before
    fun setUp() {
        // Registers FakeMediaProvider and the grants; the media calls below insert through the
        // content resolver and so need it first.
        SendingRun.prepare()
        SendingRun.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "image/jpeg")
        SendingRun.media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v.mp4", "video/mp4")
        SendingRun.media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "s.mp3", "audio/mpeg")
        // FakeMediaProvider also copies every media row into its files table, so that table ends
        // up with all four rows, not just the PDF.
        SendingRun.media(MediaStore.Files.getContentUri("external"), "r.pdf", "application/pdf")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        for (name in listOf("com.example.one", "com.example.two")) {
            // Each package gets a real 1024-byte file as sourceDir so that any size read from the
            // path finds a file.
            val apk = File(context.filesDir, "$name.apk").apply { writeBytes(ByteArray(1024)) }
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; sourceDir = apk.absolutePath; nonLocalizedLabel = name }
            })
        }
    }

    @After
    fun tearDown() {
        SendingRun.finish()
        closers.forEach { runCatching { it() } }
        // Removes the image path that cameraSees may have set, so a later test's camera does not
        // see this code.
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY)
    }

    /** Opens tab [position] and waits for its rows. */
    private fun tab(activity: MainActivity, position: Int): RecyclerView {
        // smoothScroll false jumps straight to the page, with no scroll animation to wait for.
        activity.findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(position, false)
        // The tab pages are children of the fragment currently shown in the main nav host.
        val pages = SendingRun.current(activity).childFragmentManager
        // Up to 100 polls, each advancing the main looper by 100 ms, so roughly ten seconds of app
        // time before giving up.
        for (step in 0 until 100) {
            SendingRun.idle(1)
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is
            // the position.
            val rv = pages.findFragmentByTag("f$position")?.view?.findViewById<RecyclerView>(R.id.imageRv)
            if (rv != null && (rv.adapter?.itemCount ?: 0) > 0) {
                // Measuring and laying out the list creates view holders; without it
                // findViewHolderForAdapterPosition in tap would return null.
                rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
                return rv
            }
        }
        throw AssertionError("no rows in tab $position")
    }

    /**
     * A viewId of 0 clicks the whole row; any other id clicks that child view of the row, which
     * must exist.
     */
    private fun tap(rv: RecyclerView, position: Int, viewId: Int = 0) {
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == 0) row else row.findViewById<View>(viewId)!!).performClick()
        SendingRun.idle(1)
    }

    @Test
    fun everyTabHandsItsPickToTheTransfer() {
        // Opens the dashboard's file transfer tile, then "send", and returns once the tabbed
        // chooser is shown.
        val activity = SendingRun.send(R.id.fileTransfer, R.id.viewPagerFragment)
        val apps = tab(activity, 0)
        val vm = ViewModelProvider(activity)[CloneViewModel::class.java]
        // The app list order is not fixed, so the row of com.example.one is looked up in the
        // activity-scoped CloneViewModel.
        tap(apps, vm.appList.value!!.indexOfFirst { it.packageName == "com.example.one" })
        // In the photo tab the click goes to the row's image view rather than the row itself.
        tap(tab(activity, 1), 0, R.id.image)
        tap(tab(activity, 2), 0)
        tap(tab(activity, 3), 0)
        tap(tab(activity, 4), 0)

        activity.findViewById<View>(R.id.nextBtn)!!.performClick()
        // Next with picks leads to the scanned screen; the transfer list is read only after that
        // navigation.
        SendingRun.runUntil(activity, R.id.scannedFragment)
        val picked = MainActivity.getTransferList()
        // One pick per tab, in tab order: app, photo, video, audio, document.
        assertEquals(5, picked.size)
        assertEquals("com.example.one", (picked[0] as AppModel).packageName)
        assertEquals("a.jpg", (picked[1] as PhotoModel).name)
        assertEquals("v.mp4", (picked[2] as VideoModel).name)
        assertEquals("s.mp3", (picked[3] as AudioModel).name)
        assertEquals("r.pdf", (picked[4] as FilesModel).name)
        // The elvis chain tries each model type in turn; an item of none of the five types fails
        // the final cast.
        assertTrue(picked.all { (it as? AppModel)?.isCheck ?: (it as? PhotoModel)?.isCheck ?: (it as? VideoModel)?.isCheck ?: (it as? AudioModel)?.isCheck ?: (it as FilesModel).isCheck })
    }

    /** Next with nothing picked still goes on; once paired, the transfer says "Files Empty" and offers the receiver nothing. */
    @Test
    fun nextWithNothingPickedSendsNothing() {
        val loopback = InetAddress.getByName("127.0.0.1")
        val qrServer = QRCodeScanServer()
        // The close is registered before the server starts, so it runs even when starting fails.
        closers += { qrServer.closeConnectionIfActive() }
        runBlocking(Dispatchers.IO) { qrServer.startQRCodeScanServerSuspend(loopback) }
        val receiver = FileExplore("Receiver")
        closers += { receiver.release() }
        // Copy-on-write because the observer is called from the receiver's own threads while the
        // test thread reads the list.
        val offers = CopyOnWriteArrayList<SendFilesReq>()
        receiver.addObserver(object : FileExploreObserver {
            override fun onNewState(state: FileExploreState) {}
            override fun onSendFilesRequest(request: SendFilesReq) { offers += request }
        })
        // Binding is started and not awaited; a failure is swallowed, and the final state check
        // shows whether pairing worked.
        CoroutineScope(Dispatchers.IO).launch { runCatching { receiver.bindSuspend(loopback) } }
        // The camera will see the receiver's QR payload: protocol version, name "Receiver" and the
        // packed loopback address.
        cameraSees(QrShareCodec.toJson(QRCodeShare(TransferProtoConstant.VERSION, "Receiver", QrShareCodec.packAddress(loopback))))

        val activity = SendingRun.send(R.id.fileTransfer, R.id.viewPagerFragment)
        // The photo tab is only opened to wait for the chooser's rows; nothing is clicked before
        // Next.
        tab(activity, 1)
        activity.findViewById<View>(R.id.nextBtn)!!.performClick()
        SendingRun.runUntil(activity, R.id.transporterFragment)
        // Waits up to 600 steps of 100 ms for the first toast of the run.
        for (step in 0 until 600) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            SendingRun.idle(1)
        }
        assertEquals("Files Empty", ShadowToast.getTextOfLatestToast())
        // Twenty more steps give any offer time to reach the receiver before checking that none
        // arrived.
        SendingRun.idle()
        assertEquals(emptyList<SendFilesReq>(), offers)
        // The receiver is still connected, so pairing succeeded and only the file offer was left
        // out.
        assertTrue(receiver.state.get() is FileExploreState.Connected)
    }

    /** The camera stand-in's frames: a QR code of [text]. */
    private fun cameraSees(text: String) {
        // The QR code is drawn at 400 by 400 pixels.
        val bitmap: Bitmap = QrCodeGenerator(text).apply { width = 400; height = 400 }.toBitmap()
        // The pixels are read as ARGB ints, row by row, with a stride of 400.
        val pixels = IntArray(400 * 400).also { bitmap.getPixels(it, 0, 400, 0, 0, 400, 400) }
        val image = BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 400, 400, pixels, 0, 400) }
        val file = File.createTempFile("chooser", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        // The camera provider reads its frame picture from the path in this property; tearDown
        // clears it.
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, file.absolutePath)
    }
}
