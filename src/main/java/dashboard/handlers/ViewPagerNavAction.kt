package dashboard.handlers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elvizo.transfer.smartswitch.R

/** New dashboard -> send chooser (view pager), on its first page. */
class ViewPagerNavAction : NavDirections {
    override fun getActionId(): Int = R.id.action_newDashboardFragment_to_viewPagerFragment

    /**
     * The view pager reads "position" to pick its opening page, and 0 is the first.
     */
    override fun getArguments(): Bundle = Bundle().apply { putInt("position", 0) }
}
