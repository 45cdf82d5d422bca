package app.qrscan

import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads QR codes from camera frames. While not paused, each frame goes to the barcode scanner; the first
 * frame with codes pauses scanning and hands their texts to [onFound] on the main thread. Every frame is
 * closed, so the camera can deliver the next one.
 */
class QrCodeAnalyzer(
    private val isPaused: AtomicBoolean,
    private val scanner: BarcodeScanner,
    private val onFound: (List<String>) -> Unit
) : ImageAnalysis.Analyzer {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun analyze(image: ImageProxy) {
        // A paused analyzer still closes each frame, or the camera would hold it and stop
        // delivering new ones.
        if (isPaused.get()) {
            image.close()
            return
        }
        try {
            // process runs asynchronously, so the frame is closed in the complete listener once
            // the task ends, not at the end of this method.
            scanner.process(InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees))
                .addOnSuccessListener { barcodes ->
                    val values = barcodes.mapNotNull { it.displayValue }
                    // compareAndSet lets only the first frame with codes report, even when several
                    // scanner results finish close together.
                    if (values.isNotEmpty() && isPaused.compareAndSet(false, true)) {
                        mainHandler.post { onFound(values) }
                    }
                }
                .addOnCompleteListener { image.close() }
        } catch (e: Exception) {
            // toBitmap or process can throw before any listener is attached, so the frame has to
            // be closed here.
            image.close()
        }
    }
}
