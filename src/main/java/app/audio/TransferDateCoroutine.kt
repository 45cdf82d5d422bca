package app.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.sync.ChannelInfo

suspend fun transferDateCoroutine(owner: TransferFragment, info: ChannelInfo, type: String) {
    // Marks "video" status, waits 200 ms, then runs FileScreenRefreshTask on Main.
    owner.getViewModel().updateItemStatus("video",info,type)
    delay(200)
    withContext( Dispatchers.Main) {
        FileScreenRefreshTask(owner, null).invokeSuspend(Unit)
    }
}
