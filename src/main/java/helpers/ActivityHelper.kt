/*
 * Starts intents for rating, sharing and feedback, and ends the app's activities. A launch that
 * finds no handler is caught and logged; rateApp first falls back from the store app to the web
 * page.
 */
package helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Store, share, feedback and exit actions of the drawer and the exit screen. */
object ActivityHelper {

    /** Opens this app's store page; [attempt] 1 tries the store app first, then the web page. */
    @JvmStatic
    fun rateApp(activity: Activity, attempt: Int) {
        val web = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
        try {
            if (attempt == 1) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
            } else {
                activity.startActivity(Intent(Intent.ACTION_VIEW, web))
            }
        } catch (e: ActivityNotFoundException) {
            // Attempt 1 retries once with 2, and a failed attempt 2 only logs, so the recursion
            // stops after two tries.
            if (attempt == 1) rateApp(activity, 2) else e.printStackTrace()
        }
    }

    @JvmStatic
    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
        }
        try {
            activity.startActivity(Intent.createChooser(intent, "Share App"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun sendFeedback(activity: Activity) {
        // A mailto: URI with no address limits handlers to apps that take mailto links and leaves
        // the recipient for the user to fill in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_SUBJECT, "Feedback: ${activity.packageName}")
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun exitApp(activity: Activity) {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        activity.finishAffinity()
    }
}
