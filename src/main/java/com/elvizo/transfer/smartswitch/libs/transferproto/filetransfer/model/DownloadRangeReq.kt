package com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.model

/** Bytes [start, end) of the file at [path] on the sender. */
data class DownloadRangeReq(
    val path: String,
    val start: Long,
    val end: Long,
)
