/*
 * Launches MainActivity under Robolectric and advances the main looper until each expected
 * navigation destination shows. The first test follows a first run from splash to the language
 * screen, where an empty apply is refused and the third row is picked. It then goes through
 * onboarding to the new dashboard and ends with the first-run flag cleared. The second test stores
 * first_Time as false, so launch goes straight to the dashboard. It then points the Remote Config
 * property at an edited copy of the console file and starts a second activity, which opens the
 * language screen instead.
 */
package com.elvizo.transfer.smartswitch

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import com.elvizo.transfer.smartswitch.fragments.LaterRun.online
import com.elvizo.transfer.smartswitch.fragments.LaterRun.runUntil
import com.elvizo.transfer.smartswitch.fragments.LaterRun.screen
import com.elvizo.transfer.smartswitch.utils.App
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The user's first minutes, from the manifest's launcher: first run and a later run. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    /**
     * Resets the LaterRun system properties and ad statics, so neither test inherits config or ad
     * state from the other.
     */
    @Before
    fun newProcess() = LaterRun.newProcess()

    /**
     * The !! fails the test at once if the id is not in the current layout.
     */
    private fun MainActivity.view(id: Int): View = findViewById<View>(id)!!

    @Test
    fun firstRunGoesSplashLanguageOnboardingDashboard() {
        online()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.id.splashFragment, screen(activity))
        assertTrue(activity.view(R.id.appName).isShown)

        // runUntil idles the looper in 100 ms steps for at most a minute, then asserts the
        // destination, so a splash that never moves on fails here.
        runUntil(activity, R.id.languageFragment)
        // apply with no language picked: the screen says so and stays
        activity.view(R.id.doneBtn).performClick()
        // Two seconds of idle time give any delayed navigation a chance to happen before the test
        // asserts that the screen stayed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(R.id.languageFragment, screen(activity))

        val list = activity.view(R.id.recyclerView) as RecyclerView
        // The row at adapter position 2 is the one whose pick leads to "es" below; setup() has
        // laid the list out, so the holder exists.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.view(R.id.doneBtn).performClick()
        runUntil(activity, R.id.onBoardFragment)
        // The picked language is stored in App.container once onboarding opens.
        assertEquals("es", App.container.languageName)

        // next steps one page at a time; the page's skip leaves onboarding
        activity.view(R.id.footerText).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.view(R.id.skipBtn).performClick()
        // The skip on the onboarding page leads to the new dashboard.
        runUntil(activity, R.id.newDashboardFragment)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Reaching the dashboard clears firstTime, so a following launch counts as a later run.
        assertFalse(App.container.firstTime)
    }

    @Test
    fun laterRunTakesTheLaterRunFlags() {
        online()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit() writes synchronously, so the activity built on the next line already reads
        // first_Time as false.
        context.getSharedPreferences(AppPreferences.FILE_NAME, 0).edit().putBoolean("first_Time", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the default console, a later run goes from splash to the new dashboard without the
        // language screen.
        runUntil(activity, R.id.newDashboardFragment)

        // with the later-run language flag on in Remote Config, splash opens the language screen instead
        val console = JSONObject(File("config/remote_config.json").readText())
        // Only the in-memory JSON is changed; config/remote_config.json on disk keeps its defaults
        // for other tests.
        console.getJSONObject("ad_screen_controll").getJSONArray("screen_control").getJSONObject(0)
            .put("loc_all_time_contol", true)
        val file = File.createTempFile("remote_config", ".json").apply { writeText(console.toString()) }
        // The second activity reads the edited copy through this property; the @Before reset
        // points it back at the default file for the next test.
        System.setProperty("smartswitch.remoteconfig", file.path)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(second, R.id.languageFragment)
        // A non-empty app bar title shows the language screen was actually laid out, not only
        // navigated to.
        assertTrue((second.view(R.id.appbarTitle) as TextView).text.isNotEmpty())
    }
}
