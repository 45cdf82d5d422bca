/*
 * Opens or shares a file path through an intent. uriOf turns the path into a file URI, with null
 * becoming an empty path. mimeOf picks the type. start adds read permission and launches the
 * intent, and any launch failure becomes a toast through showMessage.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Opens or shares a file from the history with the app the user picks, and shows short messages.
 */
class ActivityUtils(private val activity: Activity) {

    fun openFile(context: Activity, path: String?, type: String) {
        start(context, Intent(Intent.ACTION_VIEW).setDataAndType(uriOf(path), mimeOf(path, type)))
    }

    fun shareFile(context: Activity, path: String?, type: String) {
        val send = Intent(Intent.ACTION_SEND).setType(mimeOf(path, type)).putExtra(Intent.EXTRA_STREAM, uriOf(path))
        // A null chooser title; the user always picks the target app.
        start(context, Intent.createChooser(send, null))
    }

    private fun uriOf(path: String?): Uri = Uri.fromFile(File(path.orEmpty()))

    private fun mimeOf(path: String?, type: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path.orEmpty()).extension.lowercase())
            ?: if (type == "apk") "application/vnd.android.package-archive" else "*/*"

    private fun start(context: Activity, intent: Intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            showMessage(context, e.message)
        }
    }

    companion object {
        @JvmStatic
        fun showMessage(activity: Activity, text: String?) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }

        /** Whether the app may read the files to send: PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
        @JvmStatic
        fun checkStatus(activity: Activity): Int =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
