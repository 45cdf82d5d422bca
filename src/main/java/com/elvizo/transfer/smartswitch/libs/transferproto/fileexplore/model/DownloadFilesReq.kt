package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model

/** The receiver asks for these files. */
data class DownloadFilesReq(
    val downloadFiles: List<FileExploreFile>,
    val bufferSize: Int,
)
