package app.transfer

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import java.util.Optional

internal class FileSelectionReducer(
    private val file: FileExploreFile,
    private val kind: Int,
): (FileTransferDialogState) -> FileTransferDialogState {
    /**
     * Kinds 0 and 2 (a file starts) make it the current file and reset progress and speed. Any
     * other kind (a file ends) appends it to finishedFiles.
     */
    override fun invoke(state: FileTransferDialogState): FileTransferDialogState = when (kind) {
        0, 2 -> state.copy(transferFile = Optional.of(file), process = 0L, speedString = "")
        else -> state.copy(finishedFiles = state.finishedFiles + file)
    }
}
