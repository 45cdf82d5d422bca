package app.transfer

import app.sync.ChannelInfo
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import dashboard.handlers.TransferArgsFactory

private suspend fun TransporterFragment.sendFilesTask(files: List<ChannelInfo>): Any? {
    val fragmentManager = this.requireActivity().supportFragmentManager
    // address!! throws when arguments are absent or hold no address, so callers must supply both.
    val address = arguments?.let { TransferArgsFactory.getAddress(it) }
    return kotlin.jvm.internal.j_2.b(
        fragmentManager,
        address!!,
        files
    )
}
