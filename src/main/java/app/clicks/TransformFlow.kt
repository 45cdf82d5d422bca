/*
 * Collects source through transform. Kind 0 wraps the collector in TransformCollector; any other
 * kind hands collector and transform, together with t_2(), to od.p_2.
 */
package app.clicks

class TransformFlow(
    val source: kotlinx.coroutines.flow.Flow<kotlin.Unit>,
    val transform: suspend (kotlin.Unit) -> kotlin.Unit,
    val kind: Int,
) : kotlinx.coroutines.flow.Flow<kotlin.Unit> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Unit>) {
        when (kind) {
            0 -> source.collect(TransformCollector(collector, transform))
            else -> source.collect(od.p_2(kotlin.jvm.internal.t_2(), collector, transform))
        }
    }
}
