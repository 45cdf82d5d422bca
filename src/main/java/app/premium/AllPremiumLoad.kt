/*
 * On the main dispatcher, runs PremiumPriceLabelsCoroutine for the fragment as a block on the
 * withContext scope.
 */
package app.premium

import com.elvizo.transfer.smartswitch.fragments.premium.AllPremiumFragment
import app.qrscan.asBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun allPremiumLoad(fragment: AllPremiumFragment) {
    withContext(Dispatchers.Main) {
        PremiumPriceLabelsCoroutine(fragment, null).asBlock()(this)
    }
}
