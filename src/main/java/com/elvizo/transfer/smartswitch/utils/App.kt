/*
 * Sets up process-wide state when the app starts: forces light mode, installs MultiDex, stores the
 * preferences and database singletons in the companion, then creates the app-open ad manager.
 * appScope is a lazy IO scope whose SupervisorJob keeps one failed child from cancelling the rest.
 */
package com.elvizo.transfer.smartswitch.utils

import androidx.appcompat.app.AppCompatDelegate
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.repository.AppDatabase
import prefs.PrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.prefs.AppPreferences

class App : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        container = PrefsHelper.getInstance(this)!!

        database = AppDatabase.getInstance(this)

        AppOpenManager(this)
    }

    companion object {

        /**
         * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var container: AppPreferences

        var database: AppDatabase? = null

        val appScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    }

}
