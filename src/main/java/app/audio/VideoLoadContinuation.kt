/*
 * Updates the video item status in the view model, waits 200 milliseconds, then runs the screen
 * refresh job on the main thread.
 */
package app.audio

import app.sync.ChannelInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TransferFragment.loadVideo(channel: ChannelInfo?, type: String) {
    getViewModel().updateItemStatus("video", channel, type)
    delay(200)
    withContext(Dispatchers.Main) {
        FileScreenRefreshJob(this@loadVideo, null).invokeSuspend(Unit)
    }
}
