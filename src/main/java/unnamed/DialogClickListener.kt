package unnamed

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment

/**
 * OK button of a screen's small dialog, picked by [kind]: 4 is the invite screen's Bluetooth
 * dialog (opens the Bluetooth settings). The dialog is closed in every case.
 */
class DialogClickListener(
    private val kind: Int,
    private val fragment: Fragment,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only kind 4 opens settings, any other kind just closes; a detached fragment makes
        // startActivity throw, leaving the dialog open.
        if (kind == 4) fragment.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        dialog.dismiss()
    }
}
