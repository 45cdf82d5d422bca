package app.audio

import sync.FileEntry

class ListResultCallback(
    private val owner: TransferFragment,
    private val kind: Int,
) : (List<FileEntry>) -> Unit {
    override fun invoke(list: List<FileEntry>) {
        handleList(list)
    }

    fun handleList(list: List<FileEntry>) {
        // Kind 0 submits with the flag true; every other kind submits with false.
        when (kind) {
            0 -> TransferFragment.submitList(owner, list, true)
            else -> TransferFragment.submitList(owner, list, false)
        }
    }
}
