package transport

import app.transfer.sendFilesTask
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment

/** Sends [files] (the peer accepted them) through the sending dialog; returns how it ended. */
class TransferQueryCoroutine(
    private val fragment: TransporterFragment,
    private val files: List<*>,
) {
    /**
     * Returns sendFilesTask's result unchanged; its type is not narrowed here.
     */
    suspend operator fun invoke(): Any? = fragment.sendFilesTask(files)
}
