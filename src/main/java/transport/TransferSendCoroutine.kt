package transport

import app.dialogs.TaskResumeListener
import app.prefs.StorageHolder
import app.transfer.ConnectedState
import app.transfer.DownloadingFilesDialogFragment
import app.transfer.ErrorEvent
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Receives the files the peer offered: shows the downloading dialog, which pulls them from the
 * peer into the download folder, and returns what the dialog ends with (an [ErrorEvent] on failure).
 */
class TransferSendCoroutine(
    private val fragment: TransporterFragment,
    private val files: List<FileExploreFile>,
    private val transferType: Int,
) {
    suspend operator fun invoke(): Any? {
        val status = fragment.stateFlow.value.connectionStatus as? ConnectedState
            ?: return ErrorEvent("Not connected")
        val dir = File(StorageHolder.instance.settings.value.directory)
        return suspendCancellableCoroutine<Any?> { cont ->
            @Suppress("UNCHECKED_CAST")
            val dialog = DownloadingFilesDialogFragment(
                status.handshake.remoteAddress,
                files,
                dir,
                TransferProtoConstant.FILE_TRANSFER_PORT,
                TaskResumeListener(cont as CancellableContinuation<Any>)
            )
            dialog.show(fragment.requireActivity().supportFragmentManager, "DownloadingFilesDialog#$transferType")
        }
    }
}
