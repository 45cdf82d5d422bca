/*
 * Walks from the dashboard into the how-to-use screen with LaterRun's tap, runUntil and back
 * helpers. It checks the screen's list and then returns.
 */
package com.elvizo.transfer.smartswitch.fragments.howToUse

import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.LaterRun
import com.elvizo.transfer.smartswitch.fragments.LaterRun.back
import com.elvizo.transfer.smartswitch.fragments.LaterRun.runUntil
import com.elvizo.transfer.smartswitch.fragments.LaterRun.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HowToUseFragmentTest {

    @Test
    fun dashboardButtonShowsTheTipAndFiveStepsAndBackReturns() {
        val activity = LaterRun.start()
        tap(activity, R.id.htu)
        runUntil(activity, R.id.howToUseFragment)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Six rows, one tip plus the five steps, so the first step sits at adapter position 1.
        assertEquals(6, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.stepH)!!
        // The expected text is the step1H resource with its HTML markup parsed away, which is the
        // form the row displays.
        assertEquals(HtmlCompat.fromHtml(activity.getString(R.string.step1H), 0).toString(), first.text.toString())

        back(activity)
        // Back must land on the dashboard again.
        runUntil(activity, R.id.newDashboardFragment)
    }
}
