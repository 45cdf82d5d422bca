/*
 * Gives each history tab its title when TabLayoutMediator configures it, by looking up a string
 * resource at the tab's position.
 */
package observers

import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.history.HistoryViewPagerFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Titles the history tabs in ViewPagerAdapter's "history" order: all, apps, photos, videos,
 * audio, documents.
 */
class TabConfigurator(private val fragment: HistoryViewPagerFragment, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val titles = intArrayOf(
            R.string.history_all, R.string.history_apps, R.string.photos,
            R.string.Videos, R.string.Audios, R.string.Documents
        )
        // position must be 0 to 5 because it indexes titles directly; for example, position 2
        // gives the photos string.
        tab.text = fragment.getString(titles[position])
    }
}
