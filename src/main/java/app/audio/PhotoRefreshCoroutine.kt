package app.audio

import app.sync.ChannelInfo
import timing.DelayUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshPhoto(
    fragment: CleanupFragment,
    item: ChannelInfo,
    date: String
) {
    // The status update runs on the caller's context. Only the panel refresh after the 200 delay
    // is moved onto Main.
    val vm = fragment.getViewModel()
    vm.updateItemStatus("photos", item, date)
    DelayUtil.delay(200)
    withContext(Dispatchers.Main) {
        PanelRefreshReceiveAlt(fragment)
    }
}
