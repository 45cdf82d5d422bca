package app.audio

/**
 * Clears the "video" receive flag on the transfer view model by setting it to false.
 */
internal suspend fun FeedViewModel.checkVideo() {
    transferViewModel.setReceiveFlag("video", false)
}
