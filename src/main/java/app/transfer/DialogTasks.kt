package app.transfer

import app.clicks.BaseDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Watches the dialog's state while it lives: [selector] (a coroutine step taking the state) picks
 * a value out of each state, and [handler] (a step taking that value) runs for each new value.
 */
@Suppress("UNCHECKED_CAST")
fun <S> runTask(owner: BaseDialogFragment<S>, selector: Any, handler: Any) {
    // distinctUntilChanged skips repeats, so the handler runs only when the picked value differs
    // from the last one. Values 5, 5, 7 call it twice.
    owner.launch {
        owner.stateFlow
            .map { (selector as suspend (Any?) -> Any?)(it) }
            .distinctUntilChanged()
            .collect { (handler as suspend (Any?) -> Any?)(it) }
    }
}

/** A coroutine step written as a Java SuspendLambda (arity 2), run as a coroutine block. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asBlock(): suspend CoroutineScope.() -> T = this as suspend CoroutineScope.() -> T
