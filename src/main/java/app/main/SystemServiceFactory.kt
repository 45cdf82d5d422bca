/*
 * Builds a new object on each invoke(), chosen by kind: the activity's ConnectivityManager for 0,
 * an ActivityTask of kind 2 for 1, and a PreloadUiCoroutine of kind 4 for any other value.
 */
package app.main

import android.net.ConnectivityManager
import app.actions.PreloadUiCoroutine
import app.tasks.ActivityTask
import androidx.core.content.ContextCompat
import com.elvizo.transfer.smartswitch.MainActivity
import kotlin.jvm.internal.Lambda

class SystemServiceFactory(
    val activity: MainActivity,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
        1 -> ActivityTask(activity, 2)
        else -> PreloadUiCoroutine(activity, 4)
    }
}
