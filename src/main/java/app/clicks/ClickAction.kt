/*
 * Turns a suspend action into a coroutine body; the launching scope is ignored.
 */
package app.clicks

import kotlinx.coroutines.CoroutineScope

class ClickAction(
    val action: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
