/*
 * Runs LoadFilesCoroutine for the owner on the IO dispatcher, suspending until it finishes.
 */
package app.transfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadFilesLauncher(
    private val owner: DownloadingFilesDialogFragment,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { LoadFilesCoroutine(owner)() }
    }
}
