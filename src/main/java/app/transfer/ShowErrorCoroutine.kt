/*
 * Shows the transfer error message in a dialog, waits 400 ms, then stops the transfer on the main
 * dispatcher.
 */
package app.transfer

import android.util.Log
import app.utils.DelayUtil
import app.utils.ErrorDialogHelper
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowErrorCoroutine(
    private val error: TransferEvent,
    private val fragment: TransporterFragment,
) {
    suspend operator fun invoke() {
        Log.d("73726263", "result" + this.error)
        val supportFragmentManager =
            fragment.requireActivity().supportFragmentManager
        // The cast throws ClassCastException when the event is not an ErrorEvent, so the dialog is
        // then not shown.
        val message =
            (this.error as ErrorEvent).msg
        ErrorDialogHelper.show(supportFragmentManager, "Transfer Error", message)
        DelayUtil.delay(400L)
        // Stopping comes after the dialog is shown and the short pause has passed.
        withContext(Dispatchers.Main, TransferStopCoroutine(fragment, null).asBlock<Unit>())
    }
}
