/*
 * Computes a size summary on the IO dispatcher, then shows it in the text view on the main thread,
 * then picks the empty state from that summary.
 */
package app.audio

import androidx.appcompat.widget.AppCompatTextView
import app.sync.TransferDateGroup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExportFragment.loadAndShow(
    title: Ref.ObjectRef<Any?>,
    data: List<TransferDateGroup>,
    view: AppCompatTextView?
) {
    // The summary is stored in the shared reference, so updateText can read it after the switch
    // back to the main thread.
    title.element = withContext(Dispatchers.IO) {
        TransferScreenSizeSummary(this@loadAndShow, data, null).invokeSuspend(Unit)
    }
    withContext(Dispatchers.Main) {
        updateText(view, title)
    }
    // An empty result selects state 0, anything else state 1
    if (title.element == "") {
        ExportFragment.updateEmptyState(this, 0)
    } else {
        ExportFragment.updateEmptyState(this, 1)
    }
}
