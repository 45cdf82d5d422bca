/*
 * Flow body that forwards every value received from clicks; emitAll consumes the channel, so the
 * flow can be collected only once.
 */
package app.clicks

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ClickFlowCollector(
    val clicks: Channel<Unit>,
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emitAll(clicks)
    }
}
