package app.audio

import app.sync.ChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Marks the app item status for this day and key, waits 200 ms, then runs
 * PreviewScreenRefreshTask on Dispatchers.Main.
 */
suspend fun importDateCoroutine(

    owner: ImportFragment,
    day: ChannelInfo?,
    key: String

) {

    // Update Imported item status
    owner
        .viewModel0
        .updateItemStatus("app", day, key)

    // Wait 200 ms
    delay(200L)

    withContext(
        Dispatchers.Main
    ) { PreviewScreenRefreshTask(owner, null).invokeSuspend(Unit) }
}
