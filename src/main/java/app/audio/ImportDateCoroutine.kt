package app.audio

import app.sync.HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Marks the app item status for this day and key, waits 200 ms, then hands
 * PreviewScreenRefreshTask to I0 with Dispatchers.Main.
 */
suspend fun importDateCoroutine(

    owner: ImportFragment,
    day: HistoryItem?,
    key: String

) {

    // Update Imported item status
    owner
        .getViewModel()
        .updateItemStatus("app", day, key)

    // Wait 200 ms
    delay(200L)

    com.bumptech.glide.c_2.I0(
        Dispatchers.Main,
        PreviewScreenRefreshTask(owner)
    )
}
