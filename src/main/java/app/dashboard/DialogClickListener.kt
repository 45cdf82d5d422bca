package app.dashboard

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment

/**
 * "Turn on Wi-Fi" button of the role screen's Wi-Fi dialog: opens the Wi-Fi settings and closes the
 * dialog (the role screen passes kind 2).
 */
class DialogClickListener(
    private val dialog: Dialog,
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only kind 2 opens the Wi-Fi settings. Every kind closes the dialog, whether or not
        // settings opened.
        if (kind == 2) fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        dialog.dismiss()
    }
}
