package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendMsgReq
import java.net.InetAddress

/**
 * Moves NoConnection → Requesting → Connected or Error. Error is left only for Requesting.
 */
sealed class FileExploreState {
    object NoConnection : FileExploreState()
    object Requesting : FileExploreState()
    /**
     * As a data class, an equal address and name count as the same state and are not sent again.
     */
    data class Connected(val remoteAddress: InetAddress, val remoteDeviceName: String) : FileExploreState()
    data class Error(val message: String) : FileExploreState()
}

interface FileExploreObserver {
    fun onNewState(state: FileExploreState)

    /** The sender offers files; the receiver answers and then downloads them. */
    fun onSendFilesRequest(request: SendFilesReq) {}

    /** The receiver asks for files; the sender serves them on the file transfer port. */
    fun onDownloadFilesRequest(request: DownloadFilesReq) {}

    /**
     * Every callback has a default that does nothing, except onNewState. They run on connection
     * threads.
     */
    fun onNewMsg(request: SendMsgReq) {}
}
