package scan

import android.content.Intent
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment
import java.net.InetAddress

/**
 * What the scanner does with the texts of a QR code it found: they go to the fragment's connect step,
 * which keeps the first one that is the app's code.
 */
object ScannedFragmentActions {
    @JvmStatic
    fun onHostFound(fragment: ScannedFragment, values: List<*>, localAddress: InetAddress) {
        // A detached fragment cannot connect; the result is dropped.
        if (!fragment.isAdded) {
            return
        }
        // Each value is turned into text by toString, so a null becomes "null".
        val data = Intent().putExtra("QR_CODE_RESULT_KEY", values.map { it.toString() }.toTypedArray())
        fragment.connectToReceiver(data, localAddress)
    }
}
