package dashboard

import android.os.Bundle
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment

/** Back from the premium screen ("PREMIUM_BACK"): the dashboard goes on with the waiting action. */
class PremiumResultListener(private val fragment: NewDashboardFragment, private val kind: Int) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        // Runs whatever pendingAdAction holds, whatever the request key or result.
        fragment.runActionAfterAd(NewDashboardFragment.pendingAdAction)
    }
}
