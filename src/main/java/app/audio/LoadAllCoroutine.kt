/*
 * Asks the owner's view model to update item status with "all" for the info and type, waits 200
 * ms, then runs TransferScreenRefreshJob on Main.
 */
package app.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.sync.ChannelInfo

suspend fun loadAllCoroutine(owner: ExportFragment, info: ChannelInfo?, type: String) {
    owner.getViewModel().updateItemStatus("all", info, type)
    delay(200)
    withContext(Dispatchers.Main) {
        TransferScreenRefreshJob(owner, null).invokeSuspend(Unit)
    }
}
