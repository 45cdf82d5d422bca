/*
 * Flow body that creates a fresh timestamp state for each collection, so every collector measures
 * gaps from its own first click.
 */
package app.clicks

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TimestampFlow(
    val flow: kotlinx.coroutines.flow.Flow<Unit>,
) : suspend (FlowCollector<ClickEvent>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ClickEvent>) {
        val state = Ref.ObjectRef<Pair<Unit, Long>?>()
        flow.collect(TimestampCollector(state, collector))
    }
}
