package languagenav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elvizo.transfer.smartswitch.R

/**
 * Leaves the language screen when onboarding can't load its content (no network): the flow goes on
 * to the dashboard.
 */
class LanguageToNoInternet : NavDirections {
    /**
     * This action goes to the dashboard fragment, and it takes no arguments.
     */
    override fun getActionId(): Int = R.id.action_languageFragment_to_dashboardFragment
    override fun getArguments(): Bundle = Bundle()
}
