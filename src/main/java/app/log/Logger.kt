package app.log

import android.util.Log

/** The click helpers' debug log (tag "tUiUtilsClicks", as MessageDialog logs them). */
object Logger {
    @JvmStatic
    fun d(message: String) {
        // Every message uses one tag, so filter logcat by tUiUtilsClicks.
        Log.d("tUiUtilsClicks", message)
    }
}
