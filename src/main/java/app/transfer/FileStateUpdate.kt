package app.transfer

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import java.util.Optional

/**
 * A file starts (kind 2: it becomes the current file, from 0 bytes) or ends (kind 3: it joins the
 * finished files).
 */
class FileStateUpdate(
    private val file: FileExploreFile,
    private val kind: Int,
) : (FileTransferDialogState) -> FileTransferDialogState {
    /**
     * Any kind other than 2 counts as an end. A file that ends twice is listed twice in
     * finishedFiles.
     */
    override fun invoke(old: FileTransferDialogState): FileTransferDialogState = when (kind) {
        2 -> old.copy(transferFile = Optional.of(file), process = 0L)
        else -> old.copy(finishedFiles = old.finishedFiles + file)
    }
}
