// Stands in for io.github.tans5:tuiutils (not served): the exception handler that a coroutine owner
// puts in its context, so a failing coroutine is logged instead of crashing the app.
package app.clicks

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class OwnerCallback(val owner: Any, val kind: Int = 0) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(owner.javaClass.simpleName, "Coroutine failed (handler $kind)", exception)
    }
}
