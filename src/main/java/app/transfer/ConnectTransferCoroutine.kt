/*
 * Collects what connect needs (the activity's fragment manager, the transfer address from the
 * fragment arguments and the configured storage directory) and passes them on with the files and
 * port given at construction.
 */
package app.transfer

import app.prefs.StorageConfig
import app.prefs.StorageHolder
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import dashboard.handlers.TransferArgsFactory
import java.io.File

internal class ConnectTransferCoroutine(
    private val fragment: TransporterFragment,
    private val files: List<*>,
    private val port: Int,
) {
    suspend operator fun invoke(): Any? {
        val supportFragmentManager =
            fragment.requireActivity().supportFragmentManager
        // The !! throws NullPointerException when the fragment has no arguments or the factory
        // yields null.
        val address =
            fragment.arguments?.let { TransferArgsFactory.fromBundle(it) }!!
        val storageDir =
            File((StorageHolder.instance.settings.value as StorageConfig).directory)
        return connect(
            supportFragmentManager,
            address,
            files,
            storageDir,
            port
        )
    }
}
