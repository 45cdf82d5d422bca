package app.transfer

import kotlinx.coroutines.Dispatchers

internal class LoadFilesLauncher(
    private val owner: TransporterViewModel,
) {
    /**
     * The whole lookup in LoadFilesCoroutine runs on the IO dispatcher.
     */
    suspend operator fun invoke() {
        runOn(Dispatchers.IO, LoadFilesCoroutine(owner))
    }
}
