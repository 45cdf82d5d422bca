/*
 * Sets the view model's "all" receive flag to false for the export screen.
 */
package app.audio

internal suspend fun ExportFragment.loadAllFeeds() {
    getViewModel().setReceiveFlag("all", false)
}
