/*
 * Passes on only clicks whose interval is at least intervalMillis. With 500, a 499 ms gap is
 * logged and dropped, while a 500 ms gap passes.
 */
package app.clicks

import app.log.Logger

class IntervalFilter(
    val upstream: kotlinx.coroutines.flow.FlowCollector<ClickEvent>,
    val intervalMillis: Long,
) : kotlinx.coroutines.flow.FlowCollector<ClickEvent> {
    override suspend fun emit(value: ClickEvent) {
        val accept = value.interval >= intervalMillis
        if (!accept) {
            Logger.d("Skip click, interval is ${value.interval}ms, min interval is ${intervalMillis}ms")
        }
        if (accept) upstream.emit(value)
    }
}
