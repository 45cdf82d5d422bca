package listeners

import android.view.View
import com.elvizo.transfer.smartswitch.fragments.history.HistoryViewPagerFragment

/**
 * History screen's toolbar clicks: 0 back, any other how-to-use; both go through the timed ad.
 */
class OnClickAction(private val fragment: HistoryViewPagerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 0, not only 1, maps to the how-to-use tag.
        fragment.showOthersDialog(if (kind == 0) "backPress" else "htu")
    }
}
