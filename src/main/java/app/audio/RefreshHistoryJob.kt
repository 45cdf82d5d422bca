/*
 * Sets the host view model's receive flag for "app" to false.
 */
package app.audio

internal suspend fun refreshHistory(host: ImportFragment) {
    host.viewModel0.setReceiveFlag("app", false)
}
