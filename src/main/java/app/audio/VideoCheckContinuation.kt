/*
 * Sets the view model's "video" receive flag to false for the transfer screen.
 */
package app.audio

internal suspend fun TransferFragment.checkVideo() {
    getViewModel().setReceiveFlag("video", false)
}
