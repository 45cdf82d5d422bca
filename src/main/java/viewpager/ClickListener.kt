/*
 * Routes the chooser screen's toolbar and Next clicks by kind. Kinds 0, 2 and any other value call
 * showOthersSheet with a tag naming the action, while 1 opens the premium screen unless the
 * purchase flag is already set.
 */
package viewpager

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.reflect.ViewFinder
import com.elvizo.transfer.smartswitch.fragments.items.ViewPagerFragment
import prefs.PrefsHelper

/** The chooser screen's buttons: 0 back, 1 premium, 2 Next, 3 how to use; all but premium go through the ad. */
class ClickListener(private val fragment: ViewPagerFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.showOthersSheet("backPress")
            1 -> if (PrefsHelper.getInstance().appPurchased) {
                Toast.makeText(fragment.requireContext(), "Already Purchased", Toast.LENGTH_SHORT).show()
            } else {
                // "toolBar" is passed as the source tag for this premium opening.
                ViewFinder.openPremium(fragment.findNavController(), "toolBar")
            }
            2 -> fragment.showOthersSheet("nextShare")
            else -> fragment.showOthersSheet("howToUse")
        }
    }
}
