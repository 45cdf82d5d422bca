/*
 * The title and message travel in the fragment's arguments bundle rather than in fields, so
 * onCreateDialog can build the same dialog again when the fragment is recreated. show is the entry
 * point.
 */
package app.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows an error with a title and a message, closed by its OK button. */
class ErrorDialogHelper : DialogFragment() {

    /**
     * requireArguments throws if the fragment was created without the bundle that show sets.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(TITLE))
            .setMessage(requireArguments().getString(MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: String, message: String) {
            // After the state is saved, showing the fragment would throw; instead the error is
            // silently not shown.
            if (fragmentManager.isStateSaved) return
            ErrorDialogHelper().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                }
            }.show(fragmentManager, "ErrorDialog")
        }
    }
}
