/*
 * Coroutine body that ignores its scope, passes first and second to handler.handle, and suspends
 * until that call returns.
 */
package app.clicks

import kotlinx.coroutines.CoroutineScope

class ClickSuspend(
    val handler: ClickHandler,
    val first: suspend (kotlin.Unit) -> ClickEvent,
    val second: suspend (ClickEvent) -> kotlin.Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.handle(first, second)
    }
}
