package prefs

import android.app.Dialog
import android.view.View
import app.activity.ActivityHolder
import helpers.ActivityHelper

/** Thumbs of the rating dialog: up (0) opens the store page, down (1) the feedback mail. */
class ThumbClickListener(private val holder: ActivityHolder, private val dialog: Dialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no activity held, nothing opens, but the dialog still closes; any kind but 0 sends
        // feedback.
        holder.activity?.let { if (kind == 0) ActivityHelper.rateApp(it, 1) else ActivityHelper.sendFeedback(it) }
        dialog.dismiss()
    }
}
