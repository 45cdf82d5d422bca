/*
 * Checks the exit screen's star rating and exit button inside a bare FragmentActivity under
 * Robolectric. open() hosts a fresh ExitFragment, and filled() reports which stars show the filled
 * drawable. Each test taps views and then asserts on that state.
 */
package com.elvizo.transfer.smartswitch.fragments.exit

import android.app.Application
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elvizo.transfer.smartswitch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExitFragmentTest {

    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow makes the fragment's views exist by the time open() returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ExitFragment()).commitNow()
        return activity
    }

    private fun filled(activity: FragmentActivity): List<Int> =
        listOf(R.id.exit_star1, R.id.exit_star2, R.id.exit_star3, R.id.exit_star4, R.id.exit_star5).mapIndexedNotNull { i, id ->
            val drawable = activity.findViewById<ImageView>(id)!!.drawable
            // Robolectric's drawable shadow records the resource id that a drawable was built
            // from. A star counts as filled when that id is rate_star, and the result is its
            // 1-based position. For example, if stars one and two are filled, the result is [1,
            // 2].
            if (shadowOf(drawable).createdFromResId == R.drawable.rate_star) i + 1 else null
        }

    @Test
    fun starsFillUpToTheTappedOne() {
        val activity = open()
        activity.findViewById<ImageView>(R.id.exit_star3)!!.performClick()
        assertEquals(listOf(1, 2, 3), filled(activity))
        // Tapping a lower star after a higher one must clear the stars above it, not just leave
        // them set.
        activity.findViewById<ImageView>(R.id.exit_star1)!!.performClick()
        assertEquals(listOf(1), filled(activity))
        activity.findViewById<ImageView>(R.id.exit_star5)!!.performClick()
        assertEquals(listOf(1, 2, 3, 4, 5), filled(activity))
        assertEquals(activity.getString(R.string.exit_thanks), activity.findViewById<TextView>(R.id.exit_text2)!!.text.toString())
    }

    @Test
    fun exitButtonFinishesTheApp() {
        val activity = open()
        activity.findViewById<TextView>(R.id.exitBtn)!!.performClick()
        // Drains the main looper so that any work the click posted has run before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
