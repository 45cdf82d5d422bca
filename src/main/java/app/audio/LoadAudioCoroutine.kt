/*
 * Records an "audio" status for a channel and station in the fragment's view model, waits 200 ms,
 * then refreshes the screen.
 */
package app.audio

import app.sync.ChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadAudio(
    audioRepo: BackupFragment, 
    titleValue: ChannelInfo, 
    stationName: String
) = coroutineScope {
    val viewModel = audioRepo.getViewModel()
    viewModel.updateItemStatus("audio", titleValue, stationName)

    delay(200L)

    // The refresh starts only after the status update and the delay have finished.
    withContext(Dispatchers.Main) {
        SendScreenRefreshCoroutine(audioRepo, null).invokeSuspend(Unit)
    }
}
