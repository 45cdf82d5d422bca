package dashboard.handlers

import android.view.View
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment

/** Premium banner (0), its button (1) and the promotion icon (2): each offers premium. */
class PromotionClickListener(private val fragment: NewDashboardFragment, private val kind: Int) : View.OnClickListener {

    /**
     * Banner, button and icon all open the same premium banners view, whatever the kind.
     */
    override fun onClick(v: View?) {
        fragment.showPremiumBanners()
    }
}
