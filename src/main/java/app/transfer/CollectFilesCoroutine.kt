package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment

/**
 * The transporter screen's connection watcher, on both sides: once the connection is up, a
 * connection that then closes shows the connection error.
 */
internal class CollectFilesCoroutine(private val fragment: TransporterFragment) {
    suspend operator fun invoke() {
        fragment.observeConnectionTask()
        fragment.connectionErrorTask()
    }
}
