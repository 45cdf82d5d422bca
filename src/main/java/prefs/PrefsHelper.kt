package prefs

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.prefs.AppPreferences

/**
 * Hands out the one AppPreferences of the app (App.container) and logs the screens' analytics
 * events.
 */
object PrefsHelper {

    private var instance: AppPreferences? = null
    private var owner: Context? = null

    /** The settings of [context]'s application (made once per application). */
    @JvmStatic
    fun getInstance(context: Context): AppPreferences? {
        val application = context.applicationContext
        if (instance == null || owner !== application) {
            instance = AppPreferences(application)
            owner = application
        }
        return instance
    }

    @JvmStatic
    fun getInstance(): AppPreferences = instance!!

    /** Records one analytics event under [event], with the screen that sent it. */
    @JvmStatic
    fun logEvent(activity: Context?, event: String) {
        val params = Bundle().apply { putString("screen", activity?.javaClass?.simpleName) }
        Log.i("Analytics", "$event $params")
    }
}
