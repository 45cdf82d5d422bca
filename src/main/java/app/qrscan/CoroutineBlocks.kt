package app.qrscan

import kotlinx.coroutines.CoroutineScope

/** A coroutine step written as a Java SuspendLambda (arity 2), run as a coroutine block. */
@Suppress("UNCHECKED_CAST")
fun Any.asBlock(): suspend CoroutineScope.() -> Any? = this as suspend CoroutineScope.() -> Any?
