/*
 * Adapts a transfer-group list callback to ImportFragment.updateList: mode 0 passes true, any
 * other mode passes false, and a null list throws.
 */
package app.audio

import app.sync.TransferDateGroup

class ListUpdateHandler(private val target: ImportFragment, private val mode: Int): (List<TransferDateGroup>?) -> Unit {

    fun onListUpdated(list: List<TransferDateGroup>?) {

        when (mode) {

            0 -> target.updateList(list!!, true)

            else -> target.updateList(list!!, false)
        }
    }

    override fun invoke(items: List<TransferDateGroup>?) {

        when (mode) {

            0 -> onListUpdated(items)

            else -> onListUpdated(items)
        }
    }

}
