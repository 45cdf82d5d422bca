/*
 * Picks the transfer record for today and loads its entries. A dbIndex of zero or less, or a
 * stored date for that index that differs from today's, makes it insert a new entry with today's
 * date and empty strings and return without loading. Only when the stored date matches today does
 * it fetch the list for dbIndex on the IO dispatcher and append it to the owner's entries.
 */
package app.transfer

import prefs.PrefsHelper
import app.sync.FetchListCoroutine
import app.sync.TransferEntry
import app.sync.TransferViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LoadFilesCoroutine(
    private val owner: DownloadingFilesDialogFragment,
) {
    suspend operator fun invoke() {
        val i = PrefsHelper.getInstance().dbIndex
        if (i <= 0) {
            val transferViewModel =
                owner.transferViewModel.value as TransferViewModel
            val now =
                Date()
            // Dates are compared as yyyy-MM-dd strings, so any time within the same calendar day
            // matches.
            val format =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            transferViewModel.insertFile(
                TransferEntry(
                    format.format(now),
                    "",
                    ""
                )
            )
            return
        }
        val fileDate =
            (owner.transferViewModel.value as TransferViewModel).getFileDate(i)
        val now2 =
            Date()
        val format2 =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // For dbIndex 3 with a stored date equal to today's string, this check fails and the
        // entries for index 3 are fetched.
        if (
            fileDate != format2.format(now2)
        ) {
            val transferViewModel2 =
                owner.transferViewModel.value as TransferViewModel
            val now3 =
                Date()
            val format3 =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            transferViewModel2.insertFile(
                TransferEntry(
                    format3.format(now3),
                    "",
                    ""
                )
            )
            return
        }
        val entries =
            owner.entries
        val transferViewModel3 =
            owner.transferViewModel.value as TransferViewModel
        // dbIndex is read again rather than reusing the earlier value.
        val i2 =
            PrefsHelper.getInstance().dbIndex
        // The fetched result is cast to a Collection; anything else throws ClassCastException.
        entries.addAll(
            withContext(
                Dispatchers.IO,
                FetchListCoroutine(transferViewModel3, i2, null).asBlock<Any?>()
            ) as Collection<Any?>
        )
    }
}
