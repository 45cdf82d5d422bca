/*
 * Fetches a String on the IO dispatcher, stores it in the shared ref, shows it on the main
 * dispatcher and then reports whether it was empty.
 */
package app.audio

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun checkAudio(
    ctrl: CleanupFragment,
    srcList: List<*>,
    textView: AppCompatTextView?,
    result: Ref.ObjectRef<String>
) = coroutineScope {
    // The caller keeps the result through `result` after this returns.
    result.element = withContext(Dispatchers.IO) {
        LoadItemsCoroutine(ctrl, srcList, null).invokeSuspend(Unit) as String
    }
    withContext(Dispatchers.Main) {
        textView?.setText(result.element.toString())
    }
    // An empty result gives state 0 and any other text gives state 1; this runs after the text
    // view update.
    if (result.element == "") {
        ctrl.updateEmptyState(0)
    } else {
        ctrl.updateEmptyState(1)
    }
}
