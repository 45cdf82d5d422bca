/*
 * Updates the item's status under "docs" for the date, then refreshes the chooser screen on the
 * main thread.
 */
package app.audio

import app.sync.ChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun restoreDate(
    restoreFragment: RestoreFragment,
    item: ChannelInfo,
    date: String
) {
    restoreFragment.viewModel.updateItemStatus(
        "docs",
        item,
        date
    )
    // The refresh waits this 200 ms pause after updateItemStatus returns.
    delay(200)
    withContext(Dispatchers.Main) {
        ChooserScreenRefreshJob(restoreFragment, null).invokeSuspend(Unit)
    }
}
