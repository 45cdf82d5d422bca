package com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import java.io.File

/**
 * States of one transfer. Canceled, Finished, Error and RemoteError are final: FileSender ignores
 * any change after one of them.
 */
sealed class FileTransferState {
    object NotExecute : FileTransferState()
    object Started : FileTransferState()
    object Canceled : FileTransferState()
    object Finished : FileTransferState()
    data class Error(val message: String) : FileTransferState()
    data class RemoteError(val message: String) : FileTransferState()
}

interface FileTransferObserver {
    fun onNewState(state: FileTransferState)
    fun onStartFile(file: FileExploreFile)
    /** [progress] is the count of bytes of [file] moved so far. */
    fun onProgressUpdate(progress: Long, file: FileExploreFile)
    fun onEndFile(file: FileExploreFile)
}

/** A file the sender serves: the real file and how it is offered. */
data class SenderFile(
    val realFile: File,
    val exploreFile: FileExploreFile,
    /** The name the file is listed under. */
    val source: String = exploreFile.name,
) {
    /**
     * Same object as exploreFile.
     */
    val file: FileExploreFile
        get() = exploreFile
}
