package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal suspend fun TransporterFragment.observeConnectionTask() {
    // Waits, on the main thread, until the connection state leaves idle (NotIdleFilter).
    withContext(Dispatchers.Main) {
        stateFlow.map { it.connectionStatus }.first(
            NotIdleFilter(null) as suspend (ConnectionStatus) -> Boolean
        )
    }
}
