package app.audio

/**
 * Clears the receive flag for the "app" category only.
 */
internal suspend fun refreshHistory(host: AppHistoryFragment) {
    host.viewModel.setReceiveFlag("app", false)
}
