/*
 * Keeps a history entry for today's date. On the IO dispatcher it reads the stored index; if that
 * index is not positive, or the entry there carries another day's date, a new entry dated today is
 * inserted, and otherwise that entry's files are appended to selectedFiles.
 */
package app.transfer

import app.sync.TransferEntry
import app.sync.TransferViewModel
import prefs.PrefsHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FileTransporterState.refreshHistoryTask() {
    val viewModel = viewModelLazy.value as TransferViewModel
    withContext(Dispatchers.IO) {
        val dbIndex = PrefsHelper.getInstance().dbIndex


        // A non-positive index is handled as having no entry to reuse.
        if (dbIndex <= 0) {

            viewModel.insertFile(
                TransferEntry(
                    requireActivity().let {
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).format(Date())
                    }, "",
                    ""
                )
            )





        } else {
            val fileDate = viewModel.getFileDate(PrefsHelper.getInstance().dbIndex)
            // Compares yyyy-MM-dd strings in the default locale, so only an entry made on the same
            // calendar day matches.
            if (fileDate != requireActivity().let {
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(Date())
                }
            ) {

                viewModel.insertFile(
                    TransferEntry(
                        requireActivity().let {
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(Date())
                        }, "",
                        ""
                    )
                )


            } else {
                // On the same day, the existing entry's files rejoin the selection instead of a
                // new entry being created.
                selectedFiles.addAll(
                    viewModel.getFiles(
                        PrefsHelper.getInstance().dbIndex
                    )
                )
            }
        }

    }
}
