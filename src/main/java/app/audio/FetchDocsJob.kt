package app.audio

import app.sync.ChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Records the docs status for this day and key, waits 200 ms, then runs ChooserScreenRefreshJob on
 * Dispatchers.Main.
 */
suspend fun fetchDocsJob(
    owner: RestoreFragment,
    day: ChannelInfo?,
    key: String
) {

    // Update status in ViewModel
    owner.viewModel.updateItemStatus("docs", day, key)

    // Wait for 200ms
    delay(200L)

    withContext(

        Dispatchers.Main
    ) { ChooserScreenRefreshJob(owner, null).invokeSuspend(Unit) }
}
