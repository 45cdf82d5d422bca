/*
 * Kind 0 builds a main-thread immediate context with owner.contextElement.value and a parentless
 * SupervisorJob; any other kind builds OwnerCallback(owner).
 */
package app.clicks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LazyProvider(
    val owner: HowToUseAdapter,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Dispatchers.Main.immediate + owner.contextElement.value + SupervisorJob(null)
        else -> OwnerCallback(owner)
    }
}
