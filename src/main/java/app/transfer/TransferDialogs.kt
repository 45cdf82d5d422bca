package app.transfer

import androidx.fragment.app.FragmentManager
import app.dialogs.TaskResumeListener
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import java.io.File
import java.net.InetAddress
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Receives [files] from the sender at [address] into [dir]: shows the downloading dialog and
 * returns what it ends with (null once it is closed).
 */
@Suppress("UNCHECKED_CAST")
suspend fun connect(fragmentManager: FragmentManager, address: InetAddress, files: List<*>, dir: File, port: Int): Any? =
    withContext(Dispatchers.Main) {
        // Shown on Main because fragment transactions belong on the main thread. The caller
        // suspends until the dialog's listener resumes it, and cancelling the caller ends the
        // wait.
        suspendCancellableCoroutine<Any?> { cont ->
            DownloadingFilesDialogFragment(
                address, files as List<FileExploreFile>, dir, port, TaskResumeListener(cont as CancellableContinuation<Any>)
            ).show(fragmentManager, "DownloadingFilesDialog")
        }
    }

/**
 * Sends [files] from this device's [address]: shows the sending dialog and returns what it ends
 * with (null once it is closed).
 */
@Suppress("UNCHECKED_CAST")
suspend fun sendFiles(fragmentManager: FragmentManager, address: InetAddress, files: List<*>): Any? =
    withContext(Dispatchers.Main) {
        // This works the same way as the receiving dialog: it suspends until the listener resumes,
        // and cancelling the caller cancels the wait.
        suspendCancellableCoroutine<Any?> { cont ->
            FileTransporterState(address, files, TaskResumeListener(cont as CancellableContinuation<Any>))
                .show(fragmentManager, "FileTransporterState")
        }
    }
