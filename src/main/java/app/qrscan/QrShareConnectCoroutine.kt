package app.qrscan

import android.content.Intent
import android.util.Log
import b0.x0
import client.ClientConnector
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare
import com.elvizo.transfer.smartswitch.utils.App
import java.net.InetAddress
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
                App.appScope.value.adapter(QRCodeShare::class.java).fromJson(it)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

    // Only the first entry is used. If it failed to parse, let is skipped even when later entries
    // are valid.
    list.firstOrNull()?.let { codeShare ->
        val connector = ClientConnector()

        // Any exception from resolving or connecting is captured in result rather than thrown.
        kotlin.runCatching {
            a0.p_2.h1(codeShare.address)
                .also {
                    connector.x0(it)
                    Log.d("ScanQrCodeActivity", "Client connect address: $it success.")
                    // The connector is closed once x0 returns, so only the resolved address is
                    // passed on, not an open connection.
                    withContext(Dispatchers.IO) {
                        connector.close()
                    }
                }
        }.also { result ->
            if (result.isSuccess) {
                val address = result.getOrThrow()

                withContext(Dispatchers.Main) {
                    binding?.viewTxtConnect?.text =
                        "Connecting with ${codeShare.deviceModel}..."
                    binding?.viewAppName?.text = codeShare.deviceModel
                }
                // The 1200 ms pause keeps the "Connecting with…" text visible before the next
                // activity starts.
                delay(1200L)

                withContext(Dispatchers.Main) {
                    val intent = Intent(requireActivity(), TransporterActivity::class.java)
                    intent.putExtra(
                        TransporterActivity.QR_CLIENT_SHARE_KEY,
                        Triple(localAddress, address, codeShare)
                    )
                    startActivity(intent)
                }
            }
            // On failure the error is only logged, and the screen stays as it was.
            result.exceptionOrNull()?.let {
                withContext(Dispatchers.Main) {
                    Log.e("ScanQrCodeActivity", "Client connection fail: ${it.message}", it)
                }
            }
        }
    }
}
