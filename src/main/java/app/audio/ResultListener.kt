/*
 * Forwards a received list to RestoreFragment.setItems, passing true when kind is 0 and false for
 * any other kind.
 */
package app.audio

import app.sync.TransferDateGroup

class ResultListener(
    private val kind: Int,
    private val owner: RestoreFragment
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) = handle(p1)

    fun handle(list: List<*>) {
        when (kind) {
            0 -> owner.setItems(list as List<TransferDateGroup>, true)
            else -> owner.setItems(list as List<TransferDateGroup>, false)
        }
    }
}
