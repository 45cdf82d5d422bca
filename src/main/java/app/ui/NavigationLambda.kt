/*
 * One-argument function objects hold up to three captured values, and kind chooses how invoke
 * treats them. Kind 1 navigates a back stack entry's destination and returns the resulting entry
 * or null. Kind 2 attaches a lifecycle observer to a fragment's view lifecycle. Every other kind
 * passes its argument to handleError, which branches on the same kind. In handleError, kind 0
 * notifies a callback and drains the leftover channel elements, kind 3 compares first with
 * nd.e_2.l, and the rest pass the non-null result of a0.p_2.l on together with a coroutine
 * context.
 */
package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import m2.f0_2
import m2.n_2
import m2.n0_2
import m2.y0_2

@Suppress("UNCHECKED_CAST")
class NavigationLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> handleError(p1 as Throwable?)
            1 -> {
                val backStackEntry = p1 as n_2
                // Only entries whose b is an f0_2 are navigated; any other entry returns null.
                val destination = backStackEntry.b as? f0_2
                var handledDest: n_2? = null
                if (destination != null) {
                    val navigator =
                        (this.first as y0_2)
                    val bundle: Bundle? = backStackEntry.a()
                    val navOptions = this.second as n0_2?
                    com.google.android.gms.internal.mlkit_vision_barcode.a_2.r(third)
                    val navigated = navigator.c(
                        destination,
                        bundle,
                        navOptions
                    )
                    // A null result from navigator.c yields null, and the same destination returns
                    // the original entry. A different destination goes through navigator.b()
                    // together with navigated.f applied to the entry's arguments.
                    handledDest = if (navigated == null) {
                        null
                    } else if (navigated != destination) {
                        navigator.b()
                            .b(navigated, navigated.f(backStackEntry.a()))
                    } else {
                        backStackEntry
                    }
                }
                return handledDest
            }
            2 -> {
                val navBackStackEntry = p1 as LifecycleOwner?
                val state = first as o2.k_2
                val fragment = second as Fragment
                // The observer is added only when an owner is present, no pair in state.g already
                // has this fragment's tag as its first component, and the view lifecycle is at
                // least CREATED. viewLifecycleOwner throws IllegalStateException when the fragment
                // has no view.
                val tagExists = state.g.any { (tag, _) -> tag == fragment.tag }

                if (navBackStackEntry != null && !tagExists) {
                    val lc = fragment.viewLifecycleOwner.lifecycle
                    if (lc.currentState >= Lifecycle.State.CREATED) {
                        val observer = state.i.invoke(third as n_2) as LifecycleObserver
                        lc.addObserver(observer)
                    }
                }
            }
            3 -> handleError(p1 as Throwable?)
            else -> handleError(p1 as Throwable?)
        }
        return Unit
    }

    fun handleError(th: Throwable?) {
        when (kind) {
            0 -> {
                (first as Function1<Throwable?, Any?>).invoke(th)
                val actor = second as s3.h_2
                (actor.c as nd.g_2).y(th)
                // hands every element still queued to the undelivered-element callback
                do {
                    var pending = (actor.c as nd.g_2).r()
                    // An nd.i_2 result counts as empty and ends the loop just as null does. Each
                    // real element goes to the third callback with the same error.
                    if (pending is nd.i_2) {
                        pending = null
                    }
                    val handled = if (pending == null) {
                        null
                    } else {
                        (third as Function2<Any?, Throwable?, Any?>).invoke(pending, th)
                        Unit
                    }
                } while (handled != null)
            }
            3 -> {
                // Nothing happens when first is nd.e_2.l. For any other value the branch ends by
                // throwing NullPointerException.
                if (first !== nd.e_2.l) {
                    (second as nd.c_2).b
                    com.google.android.gms.internal.mlkit_vision_barcode.a_2.r(third)
                    throw NullPointerException()
                }
            }
            else -> {
                val lamda = first as Function1<Any?, Any?>
                val context = third as CoroutineContext
                // A null result from a0.p_2.l ends the branch. Otherwise the result goes to
                // com.bumptech.glide.d_2.w along with the context held in third.
                val exception = a0.p_2.l(lamda, second, null)
                if (exception != null) {
                    com.bumptech.glide.d_2.w(context, exception)
                }
            }
        }
    }
}
