package howtouse

import android.view.View

/** How-to-use toolbar buttons: [kind] 0 is back, 1 is premium. */
class HowToUseClickListener(private val screen: HtuInterface, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind other than 0 is treated as premium.
        screen.handleAction(if (kind == 0) "backPress" else "premium")
    }
}
