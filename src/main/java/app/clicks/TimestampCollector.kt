/*
 * Tags each click with the milliseconds of uptime since the click before it.
 */
package app.clicks

import android.os.SystemClock
import kotlinx.coroutines.flow.FlowCollector

class TimestampCollector(
    val holder: kotlin.jvm.internal.Ref.ObjectRef<Pair<Unit, Long>?>,
    val downstream: FlowCollector<ClickEvent>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val now = SystemClock.uptimeMillis()
        val last = holder.element
        val event = if (last == null) {
            // The first click gets Long.MAX_VALUE, so it passes any interval filter.
            ClickEvent(Long.MAX_VALUE, value)
        } else {
            ClickEvent(now - last.second, value)
        }
        downstream.emit(event)
        // The time is stored after every click, skipped or not. With a 500 ms minimum, taps at
        // 1000, 1300 and 1600 give MAX, 300 and 300, so only the first passes.
        holder.element = value to now
    }
}
