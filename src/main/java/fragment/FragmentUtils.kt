package fragment

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.lifecycle.ViewModelStoreOwner

object FragmentUtils {
    @JvmStatic
    fun findViewModelStoreOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = owner.value

    /** Shows the status and navigation bars when [show], else hides them until swiped in. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setSystemNavigation(show: Boolean, activity: Activity) {
        if (show) return
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
