/*
 * Runs an OfferTextCoroutine block for this fragment on the main dispatcher, suspending until it
 * completes.
 */
package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OnBoardPremiumFragment.loadAds() {
    withContext(Dispatchers.Main, OfferTextCoroutine(this, null) as suspend CoroutineScope.() -> Any?)
}
