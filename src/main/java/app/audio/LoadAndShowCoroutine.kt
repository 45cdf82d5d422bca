/*
 * Builds the summary string for the groups on IO and stores it in the shared holder. It then shows
 * the string in the view on Main and switches the fragment between list and empty panel.
 */
package app.audio

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.TransferDateGroup

suspend fun loadAndShowCoroutine(
    dateHolder: Ref.ObjectRef<String>,
    fragment: BackupFragment,
    items: List<TransferDateGroup>,
    view: AppCompatTextView?
) {
    dateHolder.element = withContext(Dispatchers.IO) {
        SizeSummaryForView(fragment, items, null).invokeSuspend(Unit) as String
    }
    withContext(Dispatchers.Main) {
        SetTextCoroutine2(view, dateHolder).setText()
    }
    // Runs in the caller's context; from updateHeader that is lifecycleScope, on the main thread.
    if (dateHolder.element == "") {
        BackupFragment.setLoadingState(fragment, 0)
    } else {
        BackupFragment.setLoadingState(fragment, 1)
    }
}
