/*
 * Titles each chooser tab by its position when TabLayoutMediator attaches it: position 0 gets the
 * fixed text Apps, and 1 to 3 get string resources.
 */
package observers

import androidx.fragment.app.Fragment
import com.elvizo.transfer.smartswitch.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Tab titles of the chooser screen (kind 24): Apps, Photos, Videos, Audios, Documents. */
class TabConfigStrategy(private val fragment: Fragment, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> "Apps"
            1 -> fragment.getString(R.string.photos)
            2 -> fragment.getString(R.string.Videos)
            3 -> fragment.getString(R.string.Audios)
            else -> fragment.getString(R.string.Documents)
        }
    }
}
