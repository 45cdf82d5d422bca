package extensions

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.WindowInsets
import android.view.WindowInsetsController

/** Hides the status and navigation bars; a swipe from the edge shows them for a while. */
fun Activity.hideSystemBars() {
    // With no insets controller, the bars are left as they are.
    window.insetsController?.let {
        it.hide(WindowInsets.Type.systemBars())
        it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/** Shows the system navigation bar when [show] is true (the Remote Config setting of a screen), else hides it. */
fun handelSystemNavVisibility(show: Boolean, activity: Activity) {
    // With no insets controller, the call does nothing.
    val controller = activity.window.insetsController ?: return
    if (show) {
        controller.show(WindowInsets.Type.navigationBars())
    } else {
        controller.hide(WindowInsets.Type.navigationBars())
        // Hidden bars come back briefly on an edge swipe rather than staying out.
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/** True when the active network can reach the internet. */
fun Context.isNetworkConnected(): Boolean {
    // A missing connectivity service or no active network counts as offline.
    val manager = getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // INTERNET means the network is set up for internet, not that access was verified.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
