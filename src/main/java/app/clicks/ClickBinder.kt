/*
 * Turns taps on a view into throttled runs of action. The listener pushes into clicks, and
 * ClickFlowCollector replays the channel as a flow. TimestampFlow adds the gap since the previous
 * tap, and IntervalFilter drops gaps that are too short. ClickCollector then launches action
 * unless the last run is still active.
 */
package app.clicks

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * 点击绑定器：将 View 点击事件转换为 Flow，过滤掉与上一次点击间隔小于 [intervalMillis] 的点击；
 * 上一次点击启动的任务仍在执行时，跳过本次点击。
 */
class ClickBinder(
    val view: View,
    val clicks: Channel<Unit>,
    val intervalMillis: Long,
    val context: CoroutineContext,
    val action: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.setOnClickListener { clicks.trySend(Unit) }
        val source = flow(ClickFlowCollector(clicks))
        try {
            // There is one job slot per invoke, shared by all clicks, so an active run blocks new
            // ones.
            val jobHolder = Ref.ObjectRef<Job?>()
            flow(TimestampFlow(source))
                .collect(IntervalFilter(ClickCollector(jobHolder, scope, context, action), intervalMillis))
        } catch (e: Throwable) {
            // 忽略收集过程中的异常
        }
    }
}
