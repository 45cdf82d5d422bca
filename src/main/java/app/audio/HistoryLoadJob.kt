/*
 * Records an item status for "app" through the host's view model, waits 200 ms, then runs the
 * preview refresh on the main thread.
 */
package app.audio

import app.sync.ChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun loadHistory(host: ImportFragment, context: ChannelInfo?, name: String) {
    host.viewModel0.updateItemStatus("app", context, name)
    delay(200L)
    withContext(Dispatchers.Main) { PreviewScreenRefreshJob(host, null).invokeSuspend(Unit) }
}
