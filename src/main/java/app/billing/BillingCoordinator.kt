package app.billing

import android.app.Activity
import app.onboarding.BillingLaunchCoroutine
import app.onboarding.OnBoardPremiumFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Billing start of the onboarding premium page, one per activity: BillingLaunchCoroutine connects the
 * subscription client with the page as its purchase callback, and fills the page once products are in.
 */
class BillingCoordinator private constructor(private val activity: Activity) {

    @Suppress("UNCHECKED_CAST")
    suspend fun initBillingProcess(page: OnBoardPremiumFragment) {
        // This suspends on the main dispatcher until BillingLaunchCoroutine returns. The cast is
        // unchecked.
        withContext(Dispatchers.Main, BillingLaunchCoroutine(page, null) as suspend CoroutineScope.() -> Any?)
    }

    companion object {
        private var instance: BillingCoordinator? = null

        /**
         * The same activity, compared by identity, reuses the instance. Any other activity
         * replaces it.
         */
        fun getInstance(activity: Activity): BillingCoordinator =
            instance?.takeIf { it.activity === activity } ?: BillingCoordinator(activity).also { instance = it }
    }
}
