package app.audio

import androidx.appcompat.widget.AppCompatTextView
import app.sync.ChannelInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCount(
    value: Ref.ObjectRef<Any>,
    transferFragment: TransferFragment,
    item: List<ChannelInfo>,
    text: AppCompatTextView?
) {
    // Counting runs on IO; the text is set on Main. A non-String result throws ClassCastException.
    value.element = withContext(Dispatchers.IO) {
        countFiles(transferFragment, item)
    }
    withContext(Dispatchers.Main) {
        text?.text = (value.element as String).toString()
    }
    // An empty string means no files and shows the empty view; any other value shows the list.
    if (value.element == "") {
        TransferFragment.updateEmptyState(transferFragment, 0)
    } else {
        TransferFragment.updateEmptyState(transferFragment, 1)
    }
}
