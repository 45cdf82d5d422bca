package app.audio

import app.sync.ChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Sets the "app" item status, waits 200 ms, then refreshes the preview on Main.
 */
internal suspend fun loadHistory(host: AppHistoryFragment, context: ChannelInfo?, name: String) {
    host.viewModel.setItemStatus("app", context, name)
    delay(200L)
    withContext(Dispatchers.Main) { refreshPreviewScreen(host) }
}
