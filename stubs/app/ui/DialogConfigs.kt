// Stands in for io.github.tans5:tuiutils (not served): its createDefaultDialog.
package app.ui

import android.app.Activity
import android.view.View
import app.clicks.ContentDialog

object DialogConfigs {
    /** [defaults] is the compiled call's mask of optional settings left at their defaults; all are here. */
    @JvmStatic
    fun create(activity: Activity, view: View, defaults: Int): ContentDialog = ContentDialog(activity, view)
}
