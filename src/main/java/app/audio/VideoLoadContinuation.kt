package app.audio

import app.sync.ChannelInfo
import app.sync.DelayUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the video item status, waits 200 ms, then runs the file screen refresh on the main
 * thread.
 */
internal suspend fun FeedViewModel.loadVideo(channel: ChannelInfo, type: String) {
    transferViewModel.updateItemStatus("video", channel, type)
    DelayUtil.delay(200)
    withContext(Dispatchers.Main) {
        fileScreenRefreshJob(this@loadVideo)
    }
}
