package app.premium

import com.elvizo.transfer.smartswitch.fragments.premium.PremiumTrialFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the trial price coroutine on the main dispatcher because it updates views.
 */
suspend fun premiumTrialLoad(fragment: PremiumTrialFragment) {
    withContext(Dispatchers.Main) {
        premiumTrialPriceCoroutine(fragment)
    }
}
