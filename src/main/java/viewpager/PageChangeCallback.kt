package viewpager

import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.fragments.items.ViewPagerFragment

/** The chooser screen's interstitial callback: hands the ad's outcome to the screen. */
class PageChangeCallback(private val fragment: ViewPagerFragment, val kind: Int) : TimeBaseAdCallback {
    /**
     * Both outcomes pass the tag straight through; kind is not consulted.
     */
    override fun onAdLoaded(value: String) = fragment.onAdLoaded(value)

    override fun onAdClosed(value: String) = fragment.onAdClosed(value)
}
