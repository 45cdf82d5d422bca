package app.transfer

import java.util.Optional

/** Kotlin's copy with named arguments for the Java state class. */
fun FileTransferDialogState.copy(
    transferFile: Optional<*> = this.transferFile,
    process: Long = this.process,
    speedString: String = this.speedString,
    finishedFiles: List<*> = this.finishedFiles,
): FileTransferDialogState = FileTransferDialogState(transferFile, process, speedString, finishedFiles)
