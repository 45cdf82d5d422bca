// Stands in for io.github.tans5:tuiutils (not served): its coroutine dialog base with a state and a
// waiting caller. The dialog is a coroutine scope on the main thread; when it is destroyed its
// coroutines stop and the caller waiting on [listener] is released with null, unless already resumed.
package app.clicks

import app.dialogs.TaskResumeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.CoroutineContext

abstract class BaseDialogFragment<State>(
    defaultState: State,
    private val listener: TaskResumeListener? = null,
) : BaseDialogFragment2(), CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()

    val stateFlow = MutableStateFlow(defaultState)

    /** Atomic: the transfer's threads (progress, speed, file ends) update the state at the same time. */
    fun updateState(update: (State) -> State) {
        stateFlow.update(update)
    }

    /** Ends the dialog with [result]: the waiting caller gets it and the dialog closes. */
    fun postEvent(result: Any?) {
        val continuation = listener?.continuation
        if (continuation != null && continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
        dismissSafely(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
        val continuation = listener?.continuation
        if (continuation != null && continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }
}
