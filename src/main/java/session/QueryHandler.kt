/*
 * Owns one FileExplore session named after the device model and routes the peer's requests. It
 * registers itself as observer at construction and passes send-files and download-files requests
 * to their handlers with true. stop detaches it and releases the session.
 */
package session

import android.os.Build
import app.proto.RequestHandler
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExplore
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExploreObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExploreState
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesReq

/**
 * The control connection of one transfer screen: the peer's send-files requests go to
 * [sendFilesHandler], its download-files requests to [downloadFilesHandler].
 */
class QueryHandler(
    private val sendFilesHandler: RequestHandler,
    private val downloadFilesHandler: RequestHandler,
) : FileExploreObserver {

    /**
     * Build.MODEL serves as the device name, with a fixed fallback when it is null.
     */
    val fileExplore = FileExplore(Build.MODEL ?: "Android")

    init {
        fileExplore.addObserver(this)
    }

    /**
     * State changes are ignored here; only the two request kinds are acted on.
     */
    override fun onNewState(state: FileExploreState) {}

    override fun onSendFilesRequest(request: SendFilesReq) {
        sendFilesHandler.handle(request, true)
    }

    override fun onDownloadFilesRequest(request: DownloadFilesReq) {
        downloadFilesHandler.handle(request, true)
    }

    fun stop() {
        fileExplore.removeObserver(this)
        fileExplore.release()
    }
}
