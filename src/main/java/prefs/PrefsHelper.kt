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
            com.elvizo.transfer.smartswitch.utils.App.container = instance!!
        }
        return instance
    }

    @JvmStatic
    fun getInstance(): AppPreferences = com.elvizo.transfer.smartswitch.utils.App.container

    /** The same settings, under the names the screens and steps call for them. */
    @JvmStatic
    fun getPrefs(): AppPreferences = getInstance()

    @JvmStatic
    fun get(): AppPreferences = getInstance()

    @JvmStatic
    fun prefs(): AppPreferences = getInstance()

    @JvmStatic
    fun preferences(): AppPreferences = getInstance()

    @JvmStatic
    fun getPreferences(): AppPreferences = getInstance()

    @JvmStatic
    fun getAppPreferences(): AppPreferences = getInstance()

    @JvmStatic
    fun getStore(): AppPreferences = getInstance()

    @JvmStatic
    fun f(): AppPreferences = getInstance()

    /** Records one analytics event under [event], with the screen that sent it. */
    @JvmStatic
    fun logEvent(activity: Context?, event: String) {
        val params = Bundle().apply { putString("screen", activity?.javaClass?.simpleName) }
        Log.i("Analytics", "$event $params")
    }
}
