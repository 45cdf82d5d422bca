package app.audio

/**
 * Clears the "all" receive flag on the transfer view model by setting it to false.
 */
internal suspend fun FeedFragment.loadAllFeeds() {
    transferViewModel.setReceiveFlag("all", false)
}
