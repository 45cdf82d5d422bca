package app.transfer

import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import dialogs.ErrorDialogHelper
import flows.ConnectionStateFlow

private suspend fun TransporterFragment.connectionErrorTask() {
    // Connection state is emitted with mode 2 before the error dialog is shown and the fragment
    // navigates back.
    com.bumptech.glide.c_2.N(
        ConnectionStateFlow(connectionState.state, 2),
        PlaybackController(null)
    )
    ErrorDialogHelper.showErrorDialog(
        requireActivity().supportFragmentManager,
        hostContext.getString(R.string.connection_error_title),
        hostContext.getString(R.string.connection_error_message)
    )
    TransporterFragment.navigateBack(this)
}
