/*
 * Callable wrapper that passes each emitted list to TransferFragment.updateList, with true when
 * kind is 0 and false for any other kind.
 */
package app.audio

import app.sync.TransferDateGroup

class ListResultCallback(
    private val owner: TransferFragment,
    private val kind: Int,
) : (List<TransferDateGroup>) -> Unit {
    override fun invoke(list: List<TransferDateGroup>) {
        handleList(list)
    }

    fun handleList(list: List<TransferDateGroup>) {
        when (kind) {
            0 -> owner.updateList(list, true)
            else -> owner.updateList(list, false)
        }
    }
}
