/*
 * Calls latestPremiumPriceCoroutine for the fragment on the main dispatcher and suspends the
 * caller until it returns.
 */
package app.premium

import com.elvizo.transfer.smartswitch.fragments.premium.LatestPremiumFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun latestPremiumLoad(fragment: LatestPremiumFragment) {
    withContext(Dispatchers.Main) {
        latestPremiumPriceCoroutine(fragment)
    }
}
