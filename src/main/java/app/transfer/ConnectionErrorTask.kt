package app.transfer

import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import app.utils.ErrorDialogHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun TransporterFragment.connectionErrorTask() {
    // Waits for the connection to close before the error dialog is shown and the fragment
    // navigates back.
    stateFlow.map { it.connectionStatus }.first { it is ClosedState }
    ErrorDialogHelper.show(
        requireActivity().supportFragmentManager,
        requireContext().getString(R.string.connection_error_title),
        requireContext().getString(R.string.connection_error_message)
    )
    TransporterFragment.navigateBack(this)
}
