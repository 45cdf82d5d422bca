/*
 * Applies transform to each value and emits the result to upstream, suspending until both calls
 * finish.
 */
package app.clicks

class TransformCollector(
    val upstream: kotlinx.coroutines.flow.FlowCollector<kotlin.Unit>,
    val transform: suspend (kotlin.Unit) -> kotlin.Unit,
) : kotlinx.coroutines.flow.FlowCollector<kotlin.Unit> {
    override suspend fun emit(value: kotlin.Unit) {
        upstream.emit(transform(value))
    }
}
