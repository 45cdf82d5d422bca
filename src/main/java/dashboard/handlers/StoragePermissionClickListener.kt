/*
 * Answers the Allow tap by opening the storage-access request that fits the running Android
 * version, then closes the dialog.
 */
package dashboard.handlers

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment

/**
 * "Allow" of the dashboard's storage dialog: all-files access on Android 11+ (the app's own page,
 * else the general one), the read/write permissions below.
 */
class StoragePermissionClickListener(private val dialog: Dialog, private val fragment: NewDashboardFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                fragment.manageStorageLauncher.launch(
                    Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + fragment.requireActivity().packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // Reached when no activity handles the per-app page; the user then has to find
                // this app in the general list, and the result comes back through
                // readStorageLauncher, not manageStorageLauncher.
                fragment.readStorageLauncher.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            }
        } else {
            // Below API 30 the runtime permission dialog asks for the fragment's
            // storagePermissions array.
            fragment.mediaPermissionLauncher.launch(fragment.storagePermissions)
        }
        // The dialog closes once the chosen launch call returns, whichever branch ran.
        dialog.dismiss()
    }
}
