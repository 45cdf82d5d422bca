package app.audio

import app.sync.HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Records the docs status for this day and key, waits 200 ms, then passes Dispatchers.Main and a
 * ChooserScreenRefreshJob to I0.
 */
suspend fun fetchDocsJob(
    owner: RestoreFragment,
    day: HistoryItem?,
    key: String
) {

    // Update status in ViewModel
    owner.getViewModel().updateItemStatus("docs", day, key)

    // Wait for 200ms
    delay(200L)

    com.bumptech.glide.c_2.I0(

        Dispatchers.Main,
        ChooserScreenRefreshJob(owner)

    )
}
