package com.elvizo.transfer.smartswitch.utils

import androidx.appcompat.app.AppCompatDelegate
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.repository.AppDatabase
import helper.PrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import l2.a_2
import l2.b_2
import app.prefs.AppPreferences

class App : b_2() {
    override fun onCreate() {
        super.onCreate()
        a_2.d(this)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Throws at startup if the helper returns null, so container is non-null after onCreate.
        container = PrefsHelper.getInstance(this)!!

        // Stored here so later code reuses the single database from getInstance.
        database = AppDatabase.getInstance(this)

        AppOpenManager(this)
    }

    companion object {

        var container: AppPreferences? = null

        var database: AppDatabase? = null

        /**
         * SupervisorJob keeps one failed child from cancelling the other jobs in this app-wide
         * scope.
         */
        val appScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    }

}
