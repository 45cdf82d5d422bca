/*
 * Answer to DOWNLOAD_FILES; FileExplore fills it with MAX_CONNECTION, 4.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model

data class DownloadFilesResp(
    val maxConnection: Int,
)
