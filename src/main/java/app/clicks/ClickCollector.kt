/*
 * Launches action in scope with context for each click it receives, but only when the job in
 * jobHolder is missing or finished. The new job replaces it, so this collector keeps at most one
 * run active.
 */
package app.clicks

import app.log.Logger
import kotlinx.coroutines.launch

class ClickCollector(
    val jobHolder: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val context: kotlin.coroutines.CoroutineContext,
    val action: suspend () -> Unit,
) : kotlinx.coroutines.flow.FlowCollector<ClickEvent> {
    override suspend fun emit(value: ClickEvent) {
        // An empty holder counts as inactive, so the first click always launches.
        val jobActive = jobHolder.element?.isActive ?: false
        if (jobActive) {
            Logger.d("Last click don't completed, skip current job.")
        } else {
            jobHolder.element = scope.launch(context, block = ClickAction(action))
        }
    }
}
