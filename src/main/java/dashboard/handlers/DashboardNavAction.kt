package dashboard.handlers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elvizo.transfer.smartswitch.R

/** New dashboard -> role screen, telling it which tile opened it ("Clone" or "Transfer"). */
data class DashboardNavAction(val callFrom: String) : NavDirections {
    /**
     * Navigation action of the new dashboard to the role screen.
     */
    override fun getActionId(): Int = R.id.action_newDashboardFragment_to_dashboardFragment

    /**
     * The tile name travels under the key "callFrom".
     */
    override fun getArguments(): Bundle = Bundle().apply { putString("callFrom", callFrom) }
}
