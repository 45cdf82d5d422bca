package app.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import sync.FileEntry

suspend fun transferDateCoroutine(owner: TransferFragment, info: FileEntry, type: String) {
    // Marks "video" status, waits 200 ms, then runs ExploreFilesCoroutine on Main.
    owner.getViewModel().updateItemStatus("video",info,type)
    delay(200)
    withContext( Dispatchers.Main) {
        ExploreFilesCoroutine(owner)
    }
}
