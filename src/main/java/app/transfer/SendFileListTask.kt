/*
 * Asks the peer, through the session's file-explore client, to accept a list of files, passing the
 * storage type read from the current storage settings, and returns its answer.
 */
package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import app.prefs.StorageConfig
import app.prefs.StorageHolder

internal suspend fun TransporterFragment.sendFileListTask(files: List<FileExploreFile>): Any? {
    val client = sessionStarter.fileExplore
    val storageType = (StorageHolder.instance.settings.value as StorageConfig).storageType
    // Suspends until the peer answers the send request.
    return client.requestSendFilesSuspend(files, storageType)
}
