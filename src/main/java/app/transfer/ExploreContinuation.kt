/*
 * Keeps the resume state for exploreFiles: each resume stores the result, sets the top bit of
 * labelBits and calls exploreFiles again with this continuation.
 */
package app.transfer

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ExploreContinuation protected constructor() : ContinuationImpl(null) {
    var labelBits: Int = 0
    var result: Any? = null
    var items: List<*>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.labelBits = this.labelBits or Int.MIN_VALUE
        return exploreFiles(null, null, null, this)
    }
}
