package app.transfer

import app.sync.TransferEntry
import com.elvizo.transfer.smartswitch.utils.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FileTransporterState.refreshHistoryTask() {
    // Runs on the IO dispatcher so viewModel reads and inserts stay off the main thread.
    withContext(Dispatchers.IO) {
        val dbIndex = App.container.dbIndex


        // A dbIndex of zero or below means nothing is stored yet, so a new entry dated today is
        // inserted.
        if (dbIndex <= 0) {

            viewModel.insertFile(
                TransferEntry(
                    hostActivity.let {
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).format(Date())
                    }, """{"completed":"yes","filePath":"/storage/emulated/0/Download/.png","fileSize":958315,"title":"testing.png","transferType":"send","type":"png"}""",
                    ""
                )
            )





        } else {
            val fileDate = viewModel.getFileDate(App.container.dbIndex)
            // Dates compare as yyyy-MM-dd strings, so an entry from any earlier day gets a new
            // row; only today's entry has its files loaded.
            if (fileDate != hostActivity.let {
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(Date())
                }
            ) {

                viewModel.insertFile(
                    TransferEntry(
                        hostActivity.let {
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(Date())
                        }, """{"completed":"yes","filePath":"/storage/emulated/0/Download/.png","fileSize":958315,"title":"testing.png","transferType":"send","type":"png"}""",
                        ""
                    )
                )


            } else {
                // Appends rather than replaces, so files already in selectedFiles are kept.
                selectedFiles.addAll(
                    viewModel.getFiles(
                        App.container.dbIndex
                    )
                )
            }
        }

    }
}
