/*
 * Starts a QR scan with the back camera once the device's local address is known, and starts the
 * scan-line animation. Camera frames go to a QrCodeAnalyzer backed by an ML Kit scanner limited to
 * QR codes, whose callback passes the found host and the local address to
 * ScannedFragmentActions.onHostFound. ScanCameraCoroutine only forwards to scanCamera.
 */
package app.qrscan

import android.util.Log
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.withContext
import scan.ScannedFragmentActions

suspend fun ScannedFragment.scanCamera() {
    // With no local address, the function returns before the animation, preview or analysis is set
    // up.
    val localAddress = MainActivity.localAddressState ?: return

    binding?.contentView?.post {
        // Moves the scan line down by its own measured width and back, without end; skipped
        // when the view is gone before this runs.
        val viewL = binding?.viewL ?: return@post
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, viewL.measuredWidth.toFloat())
        translateAnimation.duration = 1000L
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.repeatMode = Animation.REVERSE
        viewL.startAnimation(translateAnimation)
    }

    // getInstance returns a future whose get() blocks until the provider is ready, so the wait
    // runs on the IO dispatcher.
    val cameraProvider = withContext(Dispatchers.IO) {
        ProcessCameraProvider.getInstance(requireContext()).get()
    }

    val previewUseCase = Preview.Builder().build()
    (binding?.preview as PreviewView?)?.scaleType = PreviewView.ScaleType.FILL_CENTER
    previewUseCase.setSurfaceProvider((binding?.preview as PreviewView?)?.surfaceProvider)

    // Keep-only-latest drops frames that arrive while the analyzer is still busy, so decoding
    // never works through a backlog.
    val imageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .setBackgroundExecutor(Dispatchers.IO.asExecutor())
        .build()

    val barcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
    )
    val isPaused = AtomicBoolean(false)
    val backgroundExecutor = Dispatchers.IO.asExecutor()
    // The same AtomicBoolean, starting false, is handed to the analyzer and kept by nothing else
    // here.
    val otherAnalyzer = QrCodeAnalyzer(isPaused, barcodeScanner) { ScannedFragmentActions.onHostFound(this, it, localAddress) }
    imageAnalysis.setAnalyzer(backgroundExecutor, otherAnalyzer)
    try {
        // Unbinding first clears earlier bindings, so a repeated call does not bind the camera
        // twice; binding to the fragment ties the camera to its lifecycle.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, previewUseCase, imageAnalysis)
    } catch (t: Throwable) {
        // A binding failure is only logged, leaving the screen without a camera feed.
        Log.e("ScanQrCodeActivity", "Start camera error: ${t.message}", t)
    }
}

/** Starts the camera scan ([scanCamera]) in the fragment's scope. */
class ScanCameraCoroutine(
    private val fragment: ScannedFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.scanCamera()
}
