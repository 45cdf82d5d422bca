/*
 * Calls LifetimePriceCoroutine's invokeSuspend directly with Unit for the dialog on the main
 * dispatcher.
 */
package app.premium

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun premiumSetupCoroutine(dialog: AdDialogController) {
    withContext(Dispatchers.Main) {
        LifetimePriceCoroutine(dialog, null).invokeSuspend(Unit)
    }
}
