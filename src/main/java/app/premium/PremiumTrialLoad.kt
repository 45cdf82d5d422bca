/*
 * On the main dispatcher, runs PremiumTrialPriceCoroutine for the fragment as a block on the
 * withContext scope.
 */
package app.premium

import com.elvizo.transfer.smartswitch.fragments.premium.PremiumTrialFragment
import app.qrscan.asBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun premiumTrialLoad(fragment: PremiumTrialFragment) {
    withContext(Dispatchers.Main) {
        PremiumTrialPriceCoroutine(fragment, null).asBlock()(this)
    }
}
