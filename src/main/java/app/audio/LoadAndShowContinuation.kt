package app.audio

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FeedFragment.loadAndShow(
    title: Ref.ObjectRef<Any?>,
    data: List<Article>,
    view: AppCompatTextView
) {
    // The result is built on the IO dispatcher, and the text view is only updated afterwards on
    // Main.
    title.element = withContext(Dispatchers.IO) {
        HowToUseAdapter(this@loadAndShow, data)
    }
    withContext(Dispatchers.Main) {
        updateText(view, title)
    }
    // An empty result selects state 0, anything else state 1
    if (title.element == "") {
        showState(0)
    } else {
        showState(1)
    }
}
