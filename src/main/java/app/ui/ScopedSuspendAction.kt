/*
 * Runs an actor's message loop as a coroutine body. Each pass checks the job found under z0_2.c,
 * takes the next element from the actor's channel, runs the actor's action on it, and then
 * decrements the actor's AtomicInteger counter, finishing with Unit once the counter reaches zero.
 * label records where to resume: 0 for a fresh start, 1 while waiting for an element, and 2 while
 * the action runs. The action field carries the pending action across the wait for an element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import lb.z0_2
import ld.h1_2
import ld.y0_2

class ScopedSuspendAction(
    @JvmField val actor: s3.h_2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var action: Function2<Any?, Continuation<Any?>, Any?>? = null

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ScopedSuspendAction(actor, completion as Continuation<Any?>)

    /**
     * Each call builds a fresh instance for the same actor and starts it at label 0. p1 is only
     * cast, never kept.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(
        p1 as ld.w_2, p2 as Continuation<*>
    ) as ScopedSuspendAction).run { invokeSuspend(Result.success(Unit)) }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspend = COROUTINE_SUSPENDED

        val current = label
        if (current != 0) {
            if (current != 1) {
                if (current != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
            } else {
                val pending = action
                val value = result.getOrThrow()
                action = null
                label = 2
                if (pending!!.invoke(value, this) === suspend) {
                    return suspend
                }
            }
            if ((actor.d as AtomicInteger).decrementAndGet() == 0) {
                return Unit
            }
        } else {
            result.getOrThrow()
            // A fresh start requires a positive counter; otherwise check throws
            // IllegalStateException.
            check((actor.d as AtomicInteger).get() > 0)
        }

        // consumes queued messages until none remain
        while (true) {
            val job = (actor.a_5 as ld.w_2).M()[z0_2.c] as y0_2?
            if (job != null && !job.isActive) {
                // An inactive job stops the loop by throwing whatever O() returns.
                throw (job as h1_2).O()
            }
            val action = actor.b as Function2<Any?, Continuation<Any?>, Any?>
            val channel: nd.r_2 = actor.c as nd.g_2

            // The action and label 1 are stored before z is called. If z suspends, the resume at
            // label 1 can then run this action on the delivered element.
            this.action = action
            label = 1

            val element = channel.z(this)

            if (element === suspend) {
                return suspend
            }

            this.action = null
            label = 2
            if (action.invoke(element, this) === suspend) {
                break
            }
            // Each handled element lowers the count by one. A count of 2, for example, lets two
            // elements through and then returns Unit.
            if ((actor.d as AtomicInteger).decrementAndGet() == 0) {
                return Unit
            }
        }
        return suspend
    }
}
