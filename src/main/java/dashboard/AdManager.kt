package dashboard

import app.selection.Event
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment
import adhost.AdHostActivity

/**
 * The dashboard's two ad hooks, picked by [kind]: 0 is the loading callback handed to the
 * interstitial steps (false takes the loading dialog down), 1 observes a completed reward ad and
 * runs the action it was watched for.
 */
class AdManager(private val fragment: NewDashboardFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Only an exact false dismisses; true or null leave the dialog up.
            0 -> if (value == false) AdHostActivity.dismissLoading()
            else -> {
                val event = value as? Event ?: return
                // Marked handled before running, so the same event delivered again doesn't run the
                // action twice.
                if (!event.handled && event.content == true) {
                    event.handled = true
                    fragment.runActionAfterAd(fragment.adCompleteValue)
                }
            }
        }
    }
}
