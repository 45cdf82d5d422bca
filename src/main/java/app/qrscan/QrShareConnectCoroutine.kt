package app.qrscan

import android.content.Intent
import android.os.Build
import android.util.Log
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanClient
import java.net.InetAddress
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend inline fun ScannedFragment.connectQrShare(data: Intent, localAddress: InetAddress) {
    // A missing extra becomes an empty list, so nothing is connected.
    val list = (data.getStringArrayExtra("QR_CODE_RESULT_KEY") ?: emptyArray())
        .asIterable()
        .map {
            // Malformed JSON yields null instead of aborting the whole list.
            try {
                QrShareCodec.fromJson(it)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

    // Only the first entry is used. If it is not the app's code, it is ignored and scanning starts
    // again, even when later entries are valid.
    if (list.firstOrNull() == null) {
        startScanning()
    }
    list.firstOrNull()?.let { codeShare ->
        val connector = QRCodeScanClient()

        // Any exception from resolving or connecting is captured in result rather than thrown.
        kotlin.runCatching {
            QrShareCodec.unpackAddress(codeShare.address)
                .also {
                    // The receiver is asked to take files; its answer ends the QR-scan exchange, and
                    // the transfer itself runs on the transporter screen.
                    withContext(Dispatchers.IO) {
                        connector.startQRCodeScanClientSuspend(it)
                        connector.requestFileTransferSuspend(it, Build.MODEL)
                    }
                    Log.d("ScanQrCodeActivity", "Client connect address: $it success.")
                    withContext(Dispatchers.IO) {
                        connector.closeConnectionIfActive()
                    }
                }
        }.also { result ->
            if (result.isSuccess) {
                val address = result.getOrThrow()

                withContext(Dispatchers.Main, ConnectingStatusCoroutine(this, codeShare, null).asBlock())
                // The 1200 ms pause keeps the "Connecting to…" text visible before the transporter
                // screen opens.
                delay(1200L)

                withContext(
                    Dispatchers.Main,
                    NavigateToTransporterCoroutine(localAddress, address, codeShare, this, null).asBlock()
                )
            }
            // On failure the error is logged and scanning starts again.
            result.exceptionOrNull()?.let {
                connector.closeConnectionIfActive()
                withContext(Dispatchers.Main, LogClientFailureCoroutine(this, it, null).asBlock())
                withContext(Dispatchers.Main) {
                    startScanning()
                }
            }
        }
    }
}

/** Connects to the receiver whose QR code was read: [connectQrShare] in the fragment's scope. */
class QrShareConnectCoroutine(
    private val data: Intent,
    private val fragment: ScannedFragment,
    private val localAddress: InetAddress,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.connectQrShare(data, localAddress)
}
