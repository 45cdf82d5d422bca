/*
 * Deduplicates selected entries by file path, stores them through the view model, then posts a
 * finished event after a pause.
 */
package app.transfer

import app.sync.ChannelInfo
import app.sync.TransferViewModel
import prefs.PrefsHelper
import kotlinx.coroutines.delay

internal suspend fun FileTransporterState.filterDuplicatesTask() {
    val viewModel = viewModelLazy.value as TransferViewModel
    val setValues = HashSet<Any?>()

    // HashSet.add returns false for a repeated path, so only first occurrences pass.
    val dd = selectedFiles.filter { setValues.add((it as ChannelInfo).filePath) }

    viewModel.processItems(
        PrefsHelper.getInstance().dbIndex,
        dd
    )

    delay(3_000)
    delay(700)

    postEvent(FinishedEvent.instance)
}
