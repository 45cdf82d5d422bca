/*
 * Runs the block built by ToastBackCoroutine for this state on the main thread.
 */
package app.transfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FileTransporterState.loadDevicesTask() {
    withContext(Dispatchers.Main, ToastBackCoroutine(this@loadDevicesTask, null).asBlock<Unit>())
}
