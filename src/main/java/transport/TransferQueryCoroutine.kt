package transport

import app.dialogs.TaskResumeListener
import app.transfer.ConnectedState
import app.transfer.ErrorEvent
import app.transfer.FileTransporterState
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends [files] (the peer accepted them): shows the sending dialog, which serves them on this
 * device's address, and returns what the dialog ends with (an [ErrorEvent] on failure).
 */
class TransferQueryCoroutine(
    private val fragment: TransporterFragment,
    private val files: List<*>,
) {
    suspend operator fun invoke(): Any? {
        val status = fragment.stateFlow.value.connectionStatus as? ConnectedState
            ?: return ErrorEvent("Not connected")
        val address = status.handshake.localAddress ?: return ErrorEvent("No local address")
        return suspendCancellableCoroutine<Any?> { cont ->
            @Suppress("UNCHECKED_CAST")
            val dialog = FileTransporterState(address, files, TaskResumeListener(cont as CancellableContinuation<Any>))
            dialog.show(fragment.requireActivity().supportFragmentManager, "FileTransporterState")
        }
    }
}
