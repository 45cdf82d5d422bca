/*
 * Routes DocumentsFragment LiveData emissions: index 0 expects a Boolean clear event, and any
 * other index a List<FilesModel> that replaces items, is resubmitted as a copy, and clears
 * leftover flags when the selection is empty.
 */
package app.media

import com.elvizo.transfer.smartswitch.models.FilesModel

class DocListObserver(
    private val owner: DocumentsFragment,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // A value that is not a Boolean, including null, makes the cast throw.
                if (value as Boolean) {
                    owner.clearSelection()
                }
            }
            else -> {
                val received = value as List<FilesModel>
                owner.items.clear()
                owner.items.addAll(received)
                owner.docAdapter.submitList(owner.items.toList())
                val selections = owner.viewModel.selectedItems.value
                if (selections != null && selections.isEmpty()) {
                    owner.clearSelection()
                }
            }
        }
    }
}
