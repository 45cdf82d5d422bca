/*
 * Builds an OwnerCallback for owner: kind 0 gives variant 0 and any other kind gives variant 1.
 */
package app.clicks

class DebounceFactory(
    val owner: ListenerOwner,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> OwnerCallback(owner, 0)
        else -> OwnerCallback(owner, 1)
    }
}
