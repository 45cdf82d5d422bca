/*
 * Builds a summary string for the date groups on the IO dispatcher and shows it in the text view
 * on the main thread. It then tells the fragment whether anything was found.
 */
package app.audio

import androidx.appcompat.widget.AppCompatTextView
import app.sync.TransferDateGroup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCount(
    value: Ref.ObjectRef<String>,
    transferFragment: TransferFragment,
    item: List<TransferDateGroup>,
    text: AppCompatTextView?
) {
    value.element = withContext(Dispatchers.IO) {
        FileScreenSizeSummary(transferFragment, item, null).invokeSuspend(Unit) as String
    }
    withContext(Dispatchers.Main) {
        text?.text = (value.element as String).toString()
    }
    // An empty summary counts as no files and sends 0 to setupEmptyState, while any other string
    // sends 1.
    if (value.element == "") {
        transferFragment.setupEmptyState(0)
    } else {
        transferFragment.setupEmptyState(1)
    }
}
