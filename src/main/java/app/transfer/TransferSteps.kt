@file:JvmName("TransferSteps")

package app.transfer

import kotlinx.coroutines.launch

/** Redraws the sending dialog's list after its items changed. */
fun refreshItems(owner: FileTransporterState) {
    owner.launch { owner.fileTransporterAdapter.notifyDataSetChanged() }
}

/** Puts each speed the speed session reports into the dialog's state. */
fun speedObserver(owner: app.clicks.BaseDialogFragment<FileTransferDialogState>): (String) -> Unit = { speed ->
    owner.updateState { it.copy(speedString = speed) }
}

/** A finished send: today's history row gets the sent files, then the dialog ends with [FinishedEvent]. */
fun finishTransfer(owner: FileTransporterState) {
    owner.launch {
        owner.refreshHistoryTask()
        owner.filterDuplicatesTask()
    }
}

/** A finished receive: today's history row gets the received files, then the dialog ends. */
fun finishReceive(owner: DownloadingFilesDialogFragment) {
    owner.launch {
        LoadFilesLauncher(owner)()
        DedupeTransfersCoroutine(owner)()
    }
}

/** Shows the receiving dialog's rows once its list is filled. */
fun refreshReceiverItems(owner: DownloadingFilesDialogFragment) {
    owner.launch { owner.recevierAdapter.submitList(ArrayList(owner.recevierList)) }
}

/** Makes the received files known to the media store, so galleries and players list them. */
fun scanReceived(owner: DownloadingFilesDialogFragment, files: List<*>, dir: java.io.File) {
    val context = owner.context ?: return
    val paths = files.filterIsInstance<com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile>()
        .map { java.io.File(dir, it.name).path }
    android.media.MediaScannerConnection.scanFile(context.applicationContext, paths.toTypedArray(), null, null)
}
