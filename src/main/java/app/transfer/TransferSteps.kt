@file:JvmName("TransferSteps")

package app.transfer

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.clicks.BaseDialogFragment
import app.sync.TransferViewModel
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Redraws the sending dialog's list after its items changed. Dispatched, not run at once: the
 * send starts while the dialog is created, before its list view and adapter are bound.
 */
fun refreshItems(owner: FileTransporterState) {
    // Main keeps the adapter call on the UI thread, since the transfer reports from other threads.
    owner.launch(Dispatchers.Main) { owner.fileTransporterAdapter.notifyDataSetChanged() }
}

/** Puts each speed the speed session reports into the dialog's state. */
fun speedObserver(owner: app.clicks.BaseDialogFragment<FileTransferDialogState>): (String) -> Unit = { speed ->
    owner.updateState { it.copy(speedString = speed) }
}

/** A finished send: today's history row gets the sent files, then the dialog ends with [FinishedEvent]. */
fun finishTransfer(owner: FileTransporterState) {
    owner.launch {
        owner.refreshHistoryTask()
        // This must sit between the two steps. Without it, filterDuplicatesTask could read before
        // today's row has been inserted.
        awaitHistoryWrites(owner.viewModelLazy.value as TransferViewModel)
        owner.filterDuplicatesTask()
    }
}

/** A finished receive: today's history row gets the received files, then the dialog ends. */
fun finishReceive(owner: DownloadingFilesDialogFragment) {
    owner.launch {
        LoadFilesLauncher(owner)()
        // This waits for the same reason as for a send: the row insert must finish before
        // deduplication reads it.
        awaitHistoryWrites(owner.transferViewModel.value as TransferViewModel)
        DedupeTransfersCoroutine(owner)()
    }
}

/** Today's history row may have just been inserted by a job of the view model: its index is read next. */
private suspend fun awaitHistoryWrites(viewModel: TransferViewModel) {
    // Only jobs running at this moment are joined, and later launches are not awaited. With no Job
    // in the context, nothing is awaited.
    viewModel.viewModelScope.coroutineContext[Job]?.children?.forEach { it.join() }
}

/**
 * Shows the receiving dialog's rows once its list is filled. Dispatched, not run at once: the
 * receive starts while the dialog is created, before its list view and adapter are bound.
 */
fun refreshReceiverItems(owner: DownloadingFilesDialogFragment) {
    // A fresh copy is passed, so the adapter never holds the list that keeps being filled.
    owner.launch(Dispatchers.Main) { owner.recevierAdapter.submitList(ArrayList(owner.recevierList)) }
}

/** The row of [file] in a transfer dialog's [rows]. */
fun rowOf(rows: List<*>, file: FileExploreFile): Int = rows.indexOfFirst { (it as TransferItem).path == file.path }

/**
 * Rows of the files that ended show them whole: a dialog draws the latest state only, so the last
 * progress of a file can be passed over when the next file starts.
 */
fun showFinishedRows(owner: BaseDialogFragment<FileTransferDialogState>, rows: List<*>, adapter: () -> RecyclerView.Adapter<*>) {
    owner.launch {
        // Each new finished list walks all of its files again, so earlier rows are set again too.
        // An equal list is skipped.
        owner.stateFlow.map { it.finishedFiles }.distinctUntilChanged().collect { files ->
            for (file in files.filterIsInstance<FileExploreFile>()) {
                val row = rowOf(rows, file)
                // A file with no row in this dialog gives -1 and is skipped.
                if (row < 0) continue
                (rows[row] as TransferItem).process = file.size
                // Only the changed row is notified, with its progress set to the file's full size.
                adapter().notifyItemChanged(row)
            }
        }
    }
}

/** Makes the received files known to the media store, so galleries and players list them. */
fun scanReceived(owner: DownloadingFilesDialogFragment, files: List<*>, dir: java.io.File) {
    // A dialog that is not attached has no context, and the scan is then skipped.
    val context = owner.context ?: return
    val paths = files.filterIsInstance<com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile>()
        .map { java.io.File(dir, it.name).path }
    // The application context keeps the scan from holding the dialog. Each path is dir plus the
    // file's name, so dir /x and a.jpg give /x/a.jpg.
    android.media.MediaScannerConnection.scanFile(context.applicationContext, paths.toTypedArray(), null, null)
}
