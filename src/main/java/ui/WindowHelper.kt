package ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * Window set-up of the app's small dialogs.
 */
object WindowHelper {

    /** Gives the dialog a window without title, with the layout as content; returns its window. */
    @JvmStatic
    fun prepareDialog(dialog: Dialog, feature: Int, cancelable: Boolean, layout: Int): Window? {
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(feature)
        dialog.setCancelable(cancelable)
        dialog.setContentView(layout)
        // Null when the dialog has no window.
        return dialog.window
    }

    /** Paints the window background with the colour (0: transparent, so the layout's own shape shows). */
    @JvmStatic
    fun setBackground(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
