/*
 * Waits for the given delay, reads the available network addresses and folds them into
 * MainActivity.howToUse through FragmentActionLambda kind 4, holding the activity's lock mutex
 * throughout.
 */
package app.main

import android.util.Log
import app.network.NetworkAddresses
import app.ui.FragmentActionLambda
import com.elvizo.transfer.smartswitch.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import selection.SelectionState

suspend fun fetchAddresses(activity: MainActivity, delayMs: Long) {
    val holder = activity.lockState
    // When the mutex is already held the call returns at once, so overlapping calls are dropped
    // rather than queued behind the running fetch.
    if (!(holder.value as Mutex).isLocked) {
        val mutex = (holder.value as Mutex)
        mutex.lock(null)
        try {
            delay(delayMs)
            val availableAddresses = NetworkAddresses.available()
            Log.d("LocalNetworkConnectionFragment", "AvailableAddress: $availableAddresses")
            MainActivity.howToUse = FragmentActionLambda(availableAddresses, 4).invoke(MainActivity.howToUse) as SelectionState
        } finally {
            // Unlocking in finally releases the lock even when the delay is cancelled or the
            // update throws.
            mutex.unlock(null)
        }
    }
}
