package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Where a tab goes when its list can't be read: the app's settings page, to grant storage access. */
object CloneStartActivity {
    @JvmStatic
    fun checkPermissionScreen(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        // Skipped when no activity handles the intent, because startActivity would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
