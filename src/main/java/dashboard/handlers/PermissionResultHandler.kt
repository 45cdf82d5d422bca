package dashboard.handlers

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment

/**
 * Answers of the dashboard's permission requests, by [kind]: 0/1 storage settings pages, 2 storage
 * permissions, 3 nearby devices (or location), 4 notifications. A grant runs the waiting action;
 * the notification grant subscribes to the topic.
 */
class PermissionResultHandler<O>(private val fragment: NewDashboardFragment, private val kind: Int) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        val granted = when (kind) {
            // A settings page returns no grant, so access is checked again. Android R and later
            // use all-files access.
            0, 1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                else ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            // A multi-permission result: every entry must be granted, and an empty map, as from a
            // dismissed request, counts as denied.
            2, 3 -> (result as? Map<*, *>)?.let { it.isNotEmpty() && it.values.all { v -> v == true } } ?: false
            else -> result == true
        }
        // A denial does nothing; the waiting action stays pending.
        if (!granted) return
        if (kind == 4) fragment.requestNotificationPermission()
        else fragment.showAdThenAction(NewDashboardFragment.pendingPermissionAction)
    }
}
