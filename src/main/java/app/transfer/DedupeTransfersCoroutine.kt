/*
 * Removes duplicate transfer entries, starts saving them in the transfer view model's scope, then
 * waits a fixed time before posting FinishedEvent to the owner dialog.
 */
package app.transfer

import androidx.lifecycle.viewModelScope
import prefs.PrefsHelper
import app.sync.ChannelInfo
import app.sync.SaveReceiveIdsCoroutine as ProcessItemsCoroutineAlt
import app.sync.TransferViewModel
import app.utils.DelayUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DedupeTransfersCoroutine(
    private val owner: DownloadingFilesDialogFragment,
) {
    suspend operator fun invoke() {
        val entries =
            owner.entries
        val seen =
            HashSet<Any?>()
        val unique =
            mutableListOf<Any?>()
        // Entries are keyed by filePath and only the first entry for each path is kept, so three
        // entries over two paths leave two.
        for (entry in entries) {
            if (seen.add((entry as ChannelInfo).filePath)) {
                unique.add(entry)
            }
        }
        val transferViewModel =
            owner.transferViewModel.value as TransferViewModel
        val dbIndex =
            PrefsHelper.getInstance().dbIndex
        // The save runs on the IO dispatcher and is not joined here.
        transferViewModel.viewModelScope.launch(Dispatchers.IO, block = ProcessItemsCoroutineAlt(transferViewModel, dbIndex, unique, null).asBlock())
        // The two delays, 3700 ms in all, are the only wait before the finished event, whether or
        // not the save is done.
        DelayUtil.delay(3000L)
        DelayUtil.delay(700L)
        owner.postEvent(FinishedEvent.instance)
    }
}
