package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model

/** The sender offers these files. */
data class SendFilesReq(
    val sendFiles: List<FileExploreFile>,
    val maxConnection: Int,
)
