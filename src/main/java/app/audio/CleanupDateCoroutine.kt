package app.audio

import app.sync.ChannelInfo
import timing.DelayUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cleanupDate(
    fragment: CleanupFragment,
    item: ChannelInfo,
    date: String
) {
    // Marks the item under the "photos" category, then waits 200 before the panel refresh runs on
    // Main.
    fragment.getViewModel().updateItemStatus("photos", item, date)
    DelayUtil.delay(200)
    withContext(Dispatchers.Main) { PanelRefreshReceive(fragment) }
}
