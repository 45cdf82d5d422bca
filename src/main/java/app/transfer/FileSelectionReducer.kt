package app.transfer

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import java.util.Optional

internal class FileSelectionReducer(
    private val file: FileExploreFile,
    private val kind: Int,
): (FileTransferDialogState) -> FileTransferDialogState {
    /**
     * Kinds 0 and 2 append the file to finishedFiles. Any other kind makes it the current file and
     * resets progress and speed.
     */
    override fun invoke(state: FileTransferDialogState): FileTransferDialogState = when (kind) {
        0, 2 -> state.copy(finishedFiles = state.finishedFiles + file)
        else -> state.copy(transferFile = Optional.of(file), process = 0L, speedString = "")
    }
}
