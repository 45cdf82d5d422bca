/*
 * Checks the pairing QR path end to end on loopback. A QrShareCodec JSON payload is drawn as a QR
 * bitmap and either decoded directly with ZXing or written to a PNG that ProcessCameraProvider
 * serves as camera frames. scanPicture binds preview and analysis to a test LifecycleOwner and
 * waits until QrCodeAnalyzer reports the decoded strings. The last test feeds the scanned address
 * to a QRCodeScanClient and expects the QRCodeScanServer observer to receive the sender's name.
 * tearDown destroys the owner and clears both system properties.
 */
package app.qrscan

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.network.NetworkAddresses
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanClient
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServer
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServerObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanState
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.RemoteDevice
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import javax.imageio.ImageIO
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qrcode.QrCodeGenerator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrPairingTest {
    private val loopback = InetAddress.getByName("127.0.0.1")
    /**
     * A lifecycle the test drives by hand; scanPicture resumes it so that the bound camera use
     * cases run.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @After
    fun tearDown() {
        // An owner still INITIALIZED is left as it is, since LifecycleRegistry refuses to move
        // from INITIALIZED straight to DESTROYED.
        if (owner.registry.currentState != Lifecycle.State.INITIALIZED) owner.registry.currentState = Lifecycle.State.DESTROYED
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY)
        // Set only by the loopback server test, which narrows NetworkAddresses to the address
        // given.
        System.clearProperty(NetworkAddresses.LOCAL_ADDRESS_PROPERTY)
    }

    private fun pixels(bitmap: Bitmap): IntArray {
        // Row-major ARGB ints with a stride equal to the width, the layout both RGBLuminanceSource
        // and BufferedImage.setRGB take.
        val out = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(out, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return out
    }

    /**
     * Protocol version 1 and the name "Pixel 7", with the loopback address packed by the codec.
     */
    private fun receiverJson() = QrShareCodec.toJson(QRCodeShare(1, "Pixel 7", QrShareCodec.packAddress(loopback)))

    private fun qrBitmap(text: String) = QrCodeGenerator(text).apply {
        width = 400
        height = 400
    }.toBitmap()

    private fun writePng(bitmap: Bitmap): File {
        // TYPE_INT_RGB drops the alpha channel, so the PNG holds opaque pixels.
        val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, bitmap.width, bitmap.height, pixels(bitmap), 0, bitmap.width)
        val file = File.createTempFile("qrscan", ".png")
        file.deleteOnExit()
        ImageIO.write(image, "png", file)
        return file
    }

    /** Binds preview + analysis as ScanCameraCoroutine does, with the picture as camera, until a code is found. */
    private fun scanPicture(file: File): List<String>? {
        // The picture path is set before the provider is fetched and bound, so the camera serves
        // this file.
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, file.absolutePath)
        // Resumed first, so binding to this owner starts the camera at once.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val provider = ProcessCameraProvider.getInstance(ApplicationProvider.getApplicationContext()).get()
        // Only the newest frame waits for analysis; older ones are dropped while the analyzer is
        // busy.
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        val scanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
        var found: List<String>? = null
        // The analyzer runs on its own single thread and stores the list of decoded strings in
        // found.
        analysis.setAnalyzer(Executors.newSingleThreadExecutor(), QrCodeAnalyzer(AtomicBoolean(false), scanner) {
            found = it
        })
        // Clears bindings left by an earlier scan in the same provider.
        provider.unbindAll()
        provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, Preview.Builder().build(), analysis)
        // Gives the scan up to ten seconds; null is returned when no code is found by then.
        val deadline = System.currentTimeMillis() + 10_000
        while (found == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // Drains the main looper on each poll so that results posted there are delivered.
            shadowOf(Looper.getMainLooper()).idle()
        }
        provider.unbindAll()
        return found
    }

    @Test
    fun receiverQrDecodesToItsJson() {
        val json = receiverJson()
        val bitmap = qrBitmap(json)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels(bitmap))
        // Decodes with ZXing directly, bypassing the camera path, to check the bitmap itself.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        assertEquals(json, text)
        val share = QrShareCodec.fromJson(text)!!
        assertEquals("Pixel 7", share.deviceName)
        // The packed address must round-trip to the same InetAddress.
        assertEquals(loopback, QrShareCodec.unpackAddress(share.address))
    }

    @Test
    fun scanOfReceiverQrFindsLoopbackHost() {
        val json = receiverJson()
        val found = scanPicture(writePng(qrBitmap(json)))
        assertNotNull(found)
        // Exactly one code is found, and its text is the JSON unchanged.
        assertEquals(listOf(json), found)
        val share = QrShareCodec.fromJson(found!!.first())
        assertNotNull(share)
        assertEquals(loopback, QrShareCodec.unpackAddress(share!!.address))
    }

    @Test
    fun qrThatIsNotTheAppsJsonIsIgnored() {
        val found = scanPicture(writePng(qrBitmap("https://example.org/some/page")))
        // The scanner still reports a foreign code; only the codec rejects it.
        assertEquals(listOf("https://example.org/some/page"), found)
        assertNull(QrShareCodec.fromJson(found!!.first()))
    }

    @Test
    fun scannedCodeAsksTheReceiversQrServerOnLoopback() = runBlocking {
        // The property makes available() return just loopback; single() fails if any other count
        // comes back.
        System.setProperty(NetworkAddresses.LOCAL_ADDRESS_PROPERTY, "127.0.0.1")
        val local = NetworkAddresses.available().single()
        val server = QRCodeScanServer()
        // Completed by the server's observer when a client asks to send files.
        val requested = CompletableDeferred<RemoteDevice>()
        server.addObserver(object : QRCodeScanServerObserver {
            override fun onNewState(state: QRCodeScanState) {}
            override fun requestTransferFile(remoteDevice: RemoteDevice) {
                requested.complete(remoteDevice)
            }
        })
        val client = QRCodeScanClient()
        try {
            // The server listens on the address the receiver would advertise in its QR code.
            withContext(Dispatchers.IO) { server.startQRCodeScanServerSuspend(local) }
            val json = QrShareCodec.toJson(QRCodeShare(TransferProtoConstant.VERSION, "Receiver", QrShareCodec.packAddress(local)))
            val found = scanPicture(writePng(qrBitmap(json)))
            val address = QrShareCodec.unpackAddress(QrShareCodec.fromJson(found!!.first())!!.address)
            assertEquals(loopback, address)
            withContext(Dispatchers.IO) {
                // The client connects first and only then requests the transfer, naming itself
                // "Sender".
                client.startQRCodeScanClientSuspend(address)
                client.requestFileTransferSuspend(address, "Sender")
            }
            // Fails if the request does not reach the server within five seconds.
            assertEquals("Sender", withTimeout(5_000) { requested.await() }.deviceName)
        } finally {
            // Both ends are closed even when an assertion fails, so the port is not held for later
            // tests.
            client.closeConnectionIfActive()
            server.closeConnectionIfActive()
        }
    }
}
