/*
 * Robolectric tests of the two QR screens, driven through the app's navigation graph. The receiver
 * screen must draw a QR code that ZXing decodes to JSON carrying the protocol version, the device
 * model and the loopback address. The scanner screen is fed a QR picture through a system
 * property. For the app's own JSON it must ask a local QRCodeScanServer for a transfer and then
 * move to the transporter destination; any other QR it must ignore. setUp fills preferences,
 * camera permission and a selection state before any screen opens, and tearDown undoes the
 * process-wide parts so no test leaks into the next.
 */
package com.elvizo.transfer.smartswitch.fragments.scan

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Looper
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.qrscan.QrShareCodec
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServer
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServerObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanState
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.RemoteDevice
import com.elvizo.transfer.smartswitch.utils.App
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import qrcode.QrCodeGenerator
import selection.SelectionState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrScreensTest {
    private val loopback = InetAddress.getByName("127.0.0.1")
    /**
     * One server per test instance; only the scanner tests start it, but tearDown calls
     * closeConnectionIfActive on it in every test.
     */
    private val server = QRCodeScanServer()
    /**
     * Set by open and null until then, which is why tearDown uses safe calls.
     */
    private var controller: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The screens read App.container, so it is filled before any activity is built.
        App.container = AppPreferences(app)
        // Granted up front because the scanner screen needs the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // MainActivity.howToUse is static; loopback is both its Optional value and its only list
        // entry, which is what the receiver test expects packed into the QR.
        MainActivity.howToUse = SelectionState(Optional.of(loopback), listOf(loopback))
    }

    @After
    fun tearDown() {
        // The activity is torn down first, then the looper is drained so its teardown work runs,
        // and only then is the server closed.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.closeConnectionIfActive()
        // The image path is a process-wide property, so leaving it set would feed this test's QR
        // picture to the next test's camera.
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY)
    }

    /** The app's graph started at [start]; the transporter is stood in by a plain fragment. */
    private fun open(start: Int): NavController {
        // A bare FragmentActivity with a hand-added NavHostFragment is used rather than
        // MainActivity, so only the graph from R.xml.main_nav decides which screens run.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller!!.get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.xml.main_nav)
        // Must happen before the graph is assigned, because assigning the graph navigates to its
        // start destination.
        graph.setStartDestination(start)
        (graph.findNode(R.id.transporterFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        navController.graph = graph
        // Idles the main looper so the start destination's fragment is created and attached before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return navController
    }

    /**
     * Each round sleeps 50 ms of real time for background threads and advances the paused main
     * looper by 50 ms, so there are at most about 200 rounds with the 10 000 ms default. It
     * returns done()'s final value, so a condition met right at the deadline still counts.
     */
    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return done()
    }

    private fun pixels(bitmap: Bitmap): IntArray {
        // Holds width × height ARGB ints in row-major order with a row stride equal to the width;
        // a 400×400 bitmap gives 160 000 entries. This is the layout that both RGBLuminanceSource
        // and BufferedImage.setRGB take.
        val out = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(out, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return out
    }

    /** The QR picture of [text], as a PNG file the camera stand-in reads. */
    private fun cameraPicture(text: String) {
        val bitmap = QrCodeGenerator(text).apply {
            width = 400
            height = 400
        }.toBitmap()
        // TYPE_INT_RGB ignores the alpha byte of each ARGB int coming from pixels().
        val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, bitmap.width, bitmap.height, pixels(bitmap), 0, bitmap.width)
        val file = File.createTempFile("qrscreen", ".png")
        // deleteOnExit removes the file only when the JVM ends; tearDown just clears the property.
        file.deleteOnExit()
        ImageIO.write(image, "png", file)
        // The absolute path is published through the property that ProcessCameraProvider's image
        // setting uses; tearDown clears it again.
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, file.absolutePath)
    }

    /** A receiver's QR-scan server on loopback; returns where its transfer requests land. */
    private fun startReceiver(): AtomicReference<RemoteDevice?> {
        val requested = AtomicReference<RemoteDevice?>()
        // Only requestTransferFile is recorded and state changes are ignored. The observer is
        // added before the server starts so no request can be missed.
        server.addObserver(object : QRCodeScanServerObserver {
            override fun onNewState(state: QRCodeScanState) {}
            override fun requestTransferFile(remoteDevice: RemoteDevice) {
                requested.set(remoteDevice)
            }
        })
        // Blocks on the IO dispatcher until the server has started on loopback, so the scanner
        // screen opened afterwards finds it listening.
        runBlocking { withContext(Dispatchers.IO) { server.startQRCodeScanServerSuspend(loopback) } }
        return requested
    }

    @Test
    fun receiverShowsQrOfItsAddress() {
        val navController = open(R.id.zenveTraFragment)
        var bitmap: Bitmap? = null
        // Every null in the chain (no fragment yet, no binding, no drawable) just means keep
        // polling.
        assertEquals(true, waitFor {
            val screen = findScreen<ZenveTraFragment>(navController)
            bitmap = ((screen?.binding?.extraText as AppCompatImageView?)?.drawable as BitmapDrawable?)?.bitmap
            bitmap != null
        })
        val source = RGBLuminanceSource(bitmap!!.width, bitmap!!.height, pixels(bitmap!!))
        // The drawn bitmap is decoded back to text with ZXing, so the check covers what a scanner
        // would actually read.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        // Built with the same codec and version constant as the app: the model comes from
        // Build.MODEL and the address from loopback, which setUp placed in howToUse.
        val expected = QrShareCodec.toJson(QRCodeShare(TransferProtoConstant.VERSION, Build.MODEL, QrShareCodec.packAddress(loopback)))
        assertEquals(expected, text)
    }

    @Test
    fun senderScanConnectsToReceiverAndOpensTransporter() {
        val requested = startReceiver()
        // The QR names the receiver "Receiver", but the request that arrives must carry the
        // scanning side's own Build.MODEL, as asserted below.
        cameraPicture(QrShareCodec.toJson(QRCodeShare(TransferProtoConstant.VERSION, "Receiver", QrShareCodec.packAddress(loopback))))
        val navController = open(R.id.scannedFragment)
        assertEquals(true, waitFor { requested.get() != null })
        assertEquals(Build.MODEL, requested.get()!!.deviceName)
        assertEquals(loopback, requested.get()!!.remoteAddress)
        // The request alone is not enough: the scanner must also navigate to the transporter and
        // leave arguments on that back-stack entry.
        assertEquals(true, waitFor { navController.currentDestination?.id == R.id.transporterFragment })
        assertNotNull(navController.currentBackStackEntry?.arguments)
    }

    @Test
    fun nonAppQrIsIgnored() {
        val requested = startReceiver()
        // A plain URL decodes as a QR code but is not the app's JSON, so no request may reach the
        // server.
        cameraPicture("https://example.org/some/page")
        val navController = open(R.id.scannedFragment)
        // Waits the full 3 s unless a request does arrive; the result is ignored and the asserts
        // below check that nothing came and the scanner stayed put.
        waitFor(3_000) { requested.get() != null }
        assertNull(requested.get())
        assertEquals(R.id.scannedFragment, navController.currentDestination?.id)
    }

    /**
     * Searches the children of the primary navigation fragment set in open for the first fragment
     * of type T. Returns null while the host or the screen is not there yet.
     */
    private inline fun <reified T : Fragment> findScreen(navController: NavController): T? {
        val activity = controller!!.get()
        val host = activity.supportFragmentManager.primaryNavigationFragment ?: return null
        return host.childFragmentManager.fragments.firstOrNull { it is T } as T?
    }
}
