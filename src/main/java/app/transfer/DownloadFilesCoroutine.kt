/*
 * Forwards the requested files to prepareFiles on the fragment held weakly in pendingRef; if that
 * reference is unset or its fragment has been collected, the request is dropped.
 */
package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesReq

suspend fun downloadFilesCoroutine(transporter: TransporterFragment, request: DownloadFilesReq) {
        val fragment = (transporter.pendingRef.get() as java.lang.ref.WeakReference<*>?)?.get() as TransporterFragment?
        if (fragment != null) {
                val downloadFiles = request.downloadFiles
                fragment.prepareFiles(downloadFiles)
        }
    }
