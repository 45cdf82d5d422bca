package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The transporter screen's connection watcher, on both sides: once the connection is up, a
 * connection that then closes shows the connection error. Not while a transfer runs (its files go
 * over their own connections, and its own end tells how it went) or after one has finished (the
 * peer leaving for its success screen closes the connection).
 */
internal class CollectFilesCoroutine(private val fragment: TransporterFragment) {
    suspend operator fun invoke() {
        // This starts before the wait, so the connection task is already running while the close
        // is awaited.
        fragment.observeConnectionTask()
        // This suspends until the first ClosedState only, so one call shows the error at most
        // once.
        fragment.stateFlow.map { it.connectionStatus }.first { it is ClosedState }
        if (fragment.transferService.isLocked || fragment.transferred.isNotEmpty()) return
        fragment.connectionErrorTask()
    }
}
