/*
 * Answer to SEND_FILES; FileExplore fills it with BUFFER_SIZE, 65536 bytes.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model

data class SendFilesResp(
    val bufferSize: Int,
)
