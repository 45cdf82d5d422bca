package prefs

import android.content.DialogInterface
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment

/** When a first-launch rating dialog (0 stars, 1 thumbs) closes, the notification permission is asked. */
class RateDialogDismissListener(private val fragment: NewDashboardFragment, private val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Skipped when the fragment is detached; kind changes nothing here.
        if (fragment.isAdded) fragment.requestNotificationPermission()
    }
}
