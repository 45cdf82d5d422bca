@file:JvmName("RequestSteps")

package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The peer asks to download [req]'s files from this side: they are served. */
fun launchDownloadFiles(scope: CoroutineScope, fragment: TransporterFragment, req: DownloadFilesReq) {
    // This is launched, not awaited, so the caller returns at once while the files are served in
    // scope.
    scope.launch { downloadFilesCoroutine(fragment, req) }
}

/** The peer offers [req]'s files: they are received. */
fun launchSendFiles(scope: CoroutineScope, fragment: TransporterFragment, req: SendFilesReq) {
    // The peer's maxConnection is passed on together with its file list.
    scope.launch { fragment.filterAndSend(req.sendFiles, req.maxConnection) }
}
