package app.audio

import app.sync.TransferDateGroup

/**
 * Audio tab observer: kind 0 (send tab) writes the header into endButton, any other kind into
 * count.
 */
class AudioListCallback(private val owner: BackupFragment, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        // The cast is unchecked. A null or non-list value throws here, while wrong element types
        // only fail when they are read.
        BackupFragment.updateList(owner, list as List<TransferDateGroup>, kind == 0)
    }
}
