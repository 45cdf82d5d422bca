/*
 * Runs premiumPriceTextCoroutine for the fragment on the main dispatcher and suspends until it
 * returns.
 */
package app.premium

import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun premiumFragmentLoad(fragment: PremiumFragment) {
    withContext(Dispatchers.Main) {
        premiumPriceTextCoroutine(fragment)
    }
}
