package app.ui

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/** The paywalls' system bars: once shown, they stay until the user's own gesture hides them. */
object SystemBarsHelper {
    /**
     * This is only for API 30 (R) and up, where WindowInsetsController exists, so callers check
     * the version first.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun applyBehavior(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
    }
}
