package app.audio

/**
 * Forwards each list to the owner, passing true only when kind is 0.
 */
class ResultListener(
    private val kind: Int,
    private val owner: ChooserScreen
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) = handle(p1)

    fun handle(list: List<*>) {
        when (kind) {
            0 -> owner.set(list, true)
            else -> owner.set(list, false)
        }
    }
}
