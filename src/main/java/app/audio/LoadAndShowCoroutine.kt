package app.audio

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sync.FileEntry

suspend fun loadAndShowCoroutine(
    dateHolder: Ref.ObjectRef<String>,
    fragment: BackupFragment,
    items: List<FileEntry>,
    view: AppCompatTextView?
) {
    // The query result replaces the holder's initial empty string before the Main step reads it.
    dateHolder.element = withContext(Dispatchers.IO) {
        TransferQueryFactory(fragment, items)
    }
    withContext(Dispatchers.Main) {
        SetTextCoroutine2(view, dateHolder)
    }
    // An empty result shows the empty panel (state 0); any other text shows the list (state 1).
    if (dateHolder.element == "") {
        BackupFragment.setLoadingState(fragment, 0)
    } else {
        BackupFragment.setLoadingState(fragment, 1)
    }
}
