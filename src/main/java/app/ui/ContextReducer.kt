/*
 * Eleven shared two-argument function objects differ only in the integer given to the constructor,
 * which picks the branch that invoke runs. Branch 0 reacts to an actor message and an optional
 * error. Branches 1, 2 and 4 combine coroutine context elements into a string or a context. The
 * remaining branches compare, count or pass values through.
 */
package app.ui

import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import ld.h1_2
import ld.i1_2

class ContextReducer(@JvmField val arity: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    companion object {
        @JvmField val ARITY_0 = ContextReducer(0)
        @JvmField val ARITY_1 = ContextReducer(1)
        @JvmField val ARITY_2 = ContextReducer(2)
        @JvmField val ARITY_3 = ContextReducer(3)
        @JvmField val ARITY_4 = ContextReducer(4)
        @JvmField val ARITY_5 = ContextReducer(5)
        @JvmField val ARITY_6 = ContextReducer(6)
        @JvmField val ARITY_7 = ContextReducer(7)
        @JvmField val ARITY_8 = ContextReducer(8)
        @JvmField val ARITY_9 = ContextReducer(9)
        @JvmField val ARITY_10 = ContextReducer(10)
    }

    /**
     * p2 is ignored by branches 5, 7, 8 and 9. Any selector outside 0 to 9, ARITY_10 included,
     * returns p1 unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (arity) {
            0 -> {
                val msg = p1 as ActorMessage
                val e = p2 as Throwable?
                if (msg is UpdateMessage) {
                    val cause = e
                        ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                    val ack: h1_2 = msg.ack as ld.p_2
                    val completion = ld.r_2(cause, false)
                    // completes the pending acknowledgement exceptionally
                    var state: Any?
                    do {
                        // The loop repeats only while j0 returns i1_2.c, reading U() again on each
                        // pass.
                        state = ack.j0(ack.U(), completion)
                    } while (state !== i1_2.a && state !== i1_2.b && state === i1_2.c)
                }
                Unit
            }
            1 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // No separator precedes the first element: starting from an empty string, A then B
                // gives "A" and then "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            2 -> {
                val acc = p1 as CoroutineContext
                combineContext(p2 as CoroutineContext.Element, acc)
            }
            3 -> {
                // A null result from lb.r_2.b becomes 0.
                lb.r_2.b(p1 as lb.p_2, p2 as lb.p_2) ?: 0
            }
            4 -> {
                val acc = p1 as CoroutineContext
                combineContext(p2 as CoroutineContext.Element, acc)
            }
            5 -> {
                val seen = p1 as Boolean
                seen
            }
            6 -> {
                p1 == p2
            }
            // p1 is truncated to Int before one is added, so 4 gives 5 and 2.7 gives 3.
            7 -> (p1 as Number).toInt()+1
            8 -> p1
            9 -> {
                com.google.android.gms.internal.mlkit_vision_barcode.a_2.r(p1)
                null
            }
            else -> p1
        }
    }

    fun combineContext(element : CoroutineContext.Element, acc : CoroutineContext) : CoroutineContext{
        return when (arity) {
            // Only arity 2 takes this path; every other arity uses plus. Dropping the element's
            // key first means no earlier element with that key survives. If nothing else remains,
            // the element is returned alone.
            2 -> acc.minusKey(element.key).let { minusKey ->
                if(minusKey == EmptyCoroutineContext)
                    element
                else {
                    // keeps the continuation interceptor at the end of the context
                    val interceptor = minusKey[ContinuationInterceptor]
                    if (interceptor == null)
                        oa.c_2(element, minusKey)
                    else {
                        // The interceptor is passed first to the outer oa.c_2, with the element
                        // and the remaining elements nested in the second argument. With nothing
                        // else left, the pair is just the interceptor and the element.
                        val left = minusKey.minusKey(key = ContinuationInterceptor)
                        if(left == EmptyCoroutineContext) oa.c_2(interceptor, element)
                        else oa.c_2(interceptor, oa.c_2(element, left))
                    }
                }
            }
            else -> acc.plus(element)
        }
    }
}
