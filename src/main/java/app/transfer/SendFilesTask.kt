/*
 * Sends files to the address carried in the fragment's arguments, using the activity's fragment
 * manager; it throws if the arguments or the address are missing.
 */
package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import dashboard.handlers.TransferArgsFactory

internal suspend fun TransporterFragment.sendFilesTask(files: List<*>): Any? {
    val fragmentManager = this.requireActivity().supportFragmentManager
    val address = arguments?.let { TransferArgsFactory.getAddress(it) }
    return sendFiles(
        fragmentManager,
        address!!,
        files
    )
}
