/*
 * Marks an item's status under "all", waits 200 ms, then runs TransferScreenRefreshTask on the
 * main dispatcher to refresh the export fragment. run suspends, so it must be called from a
 * coroutine.
 */
package app.audio

import app.sync.ChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ExportDateCoroutine(
    private val view: ExportFragment,
    private val item: ChannelInfo,
    private val date: String
) {
    suspend fun run(){
        view.getViewModel().updateItemStatus("all", item, date)
        delay(200L)
        val mainDispatcher = Dispatchers.Main
        withContext(mainDispatcher){
            TransferScreenRefreshTask(view, null).invokeSuspend(Unit)
        }
    }
}
