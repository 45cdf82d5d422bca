/*
 * Runs purchaseTrialTextCoroutine for the dialog on the main dispatcher.
 */
package app.premium

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun premiumStateCoroutine(dialog: PremiumAdDialog) {
    withContext(Dispatchers.Main) {
        purchaseTrialTextCoroutine(dialog)
    }
}
