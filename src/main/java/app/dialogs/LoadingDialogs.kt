package app.dialogs

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Shows a LoadingDialog while [block] runs and dismisses it afterwards, also when [block] fails or is
 * cancelled (the steps ShowLoadingDialogCoroutine and DismissDialogCoroutine run on the main thread).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> FragmentManager.loadingDialogSuspend(block: suspend () -> T): T {
    val dialog = LoadingDialog()
    // Runs on the main thread before block starts. shown records whether the dialog appeared and
    // is passed to the dismiss step.
    val shown = withContext(
        Dispatchers.Main,
        ShowLoadingDialogCoroutine(this, dialog, null) as suspend CoroutineScope.() -> Boolean
    )
    try {
        return block()
    } finally {
        // NonCancellable lets the dismiss run even after the caller is cancelled, so the dialog
        // doesn't stay on screen.
        withContext(
            NonCancellable + Dispatchers.Main,
            DismissDialogCoroutine(this, shown, dialog, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
