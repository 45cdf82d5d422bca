/*
 * Clears the audio receive flag through the backup fragment's view model.
 */
package app.audio

class AudioLoadCoroutine(private val view:BackupFragment) {
    suspend fun load(){
        view.getViewModel().setReceiveFlag("audio",false)
    }
}
