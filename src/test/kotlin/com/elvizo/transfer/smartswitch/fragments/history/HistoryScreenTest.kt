/*
 * Drives the history pager against a real Room database. setUp empties the tables and resets the
 * dbIndex counter, and saveDay writes each day through the view model the way a transfer does. The
 * test then opens HistoryViewPagerFragment and reads each tab's adapter. Database work runs on
 * Dispatchers.IO, while the UI side waits in waitFor, which advances Robolectric's paused main
 * looper until a condition holds. rows() flattens an adapter's date groups into date-to-titles
 * pairs so whole lists can be compared.
 */
package com.elvizo.transfer.smartswitch.fragments.history

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.DateHistoryAdapter
import app.audio.BackupFragment
import app.audio.CleanupFragment
import app.audio.ExportFragment
import app.audio.ImportFragment
import app.audio.RestoreFragment
import app.audio.TransferFragment
import app.sync.ChannelInfo
import app.sync.SaveReceiveIdsCoroutine
import app.sync.TransferDateGroup
import app.sync.TransferEntry
import app.sync.TransferRepository
import app.sync.TransferViewModel
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.repository.AppDatabase
import com.elvizo.transfer.smartswitch.utils.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prefs.PrefsHelper
import java.time.Duration

/** History screen: rows saved through the app's repository show in their tabs by date; delete asks, then removes one; an empty tab shows its empty view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryScreenTest {
    /**
     * Built over the same database instance that setUp also stores in App.database.
     */
    private lateinit var viewModel: TransferViewModel

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Creates the PrefsHelper singleton with a context; every later call in this class passes
        // none, so this one must come first.
        PrefsHelper.getInstance(context)
        val database = AppDatabase.getInstance(context)
        App.database = database
        runBlocking(Dispatchers.IO) {
            database.clearAllTables()
            // clearAllTables leaves SQLite's AUTOINCREMENT counters in place, so sqlite_sequence
            // is emptied as well. Together with dbIndex reset to zero, this makes the first saved
            // row get id 1, which saveDay's predicted index relies on.
            database.openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence")
        }
        // dbIndex is the counter that saveDay reads to predict the next row's id, so it is reset
        // along with the table sequences.
        PrefsHelper.getInstance().dbIndex = 0
        viewModel = TransferViewModel(TransferRepository(database.getTransferDao()))
    }

    /**
     * Polls for up to 5 seconds and throws IllegalStateException("timed out") once the deadline
     * passes. Each pass advances the main looper by 300 ms, then sleeps 20 ms of real time so
     * coroutines on background dispatchers can finish.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
    }

    /** One day as the transfer saves it: a new row, then its sent and received lists. */
    private fun saveDay(date: String, sent: List<ChannelInfo>, received: List<ChannelInfo>) {
        // Predicts the new row's id as one past dbIndex. Waiting for dbIndex to reach that value
        // is how completion of insertFile is detected.
        val index = PrefsHelper.getInstance().dbIndex + 1
        viewModel.insertFile(TransferEntry(date, "", ""))
        waitFor { PrefsHelper.getInstance().dbIndex == index }
        viewModel.processItems(index, sent)
        // Sent items are stored under the row's id. The wait ends once the stored count equals the
        // list size, for example two for the second day.
        waitFor { runBlocking(Dispatchers.IO) { viewModel.getFiles(index).size == sent.size } }
        // Received items are saved by invoking the coroutine's body directly with null arguments,
        // blocking on IO until it returns.
        runBlocking(Dispatchers.IO) { SaveReceiveIdsCoroutine(viewModel, index, received, null).invoke(null, null) }
    }

    private fun item(name: String, type: String, direction: String) =
        ChannelInfo(name, 2048L, "/storage/emulated/0/Download/$name", type, direction)

    private fun layout(activity: FragmentActivity) {
        val root = activity.window.decorView
        // Measures and lays out the whole window at a fixed 1080 by 1920, then drains the looper,
        // so pager pages and RecyclerView children exist for lookup.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun rows(adapter: DateHistoryAdapter?) = (adapter!!.currentList as List<TransferDateGroup>)
        .filter { it.list.isNotEmpty() }.map { g -> g.date to g.list.map { (it as ChannelInfo).title } }

    @Test
    fun tabsShowSavedRowsByDateDeleteRemovesOneEmptyTabShowsEmptyView() {
        // Row 1 gets one sent photo and one received video; row 2, saved next, gets two sent
        // photos and nothing received.
        saveDay("2026-12-11", listOf(item("a.png", "png", "send")), listOf(item("v.mp4", "mp4", "receive")))
        saveDay("2026-12-12", listOf(item("b.jpg", "jpg", "send"), item("c.png", "png", "send")), emptyList())

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup so that the views inflated during setup resolve its
        // attributes.
        controller.get().setTheme(R.style.Theme_Light)
        val activity = controller.setup().get()
        val history = HistoryViewPagerFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, history).commitNow()
        val pager = history.requireView().findViewById<ViewPager2>(R.id.viewPager)!!
        fun page(position: Int): androidx.fragment.app.Fragment {
            pager.setCurrentItem(position, false)
            layout(activity)
            // Picks the child fragment that is resumed and whose class matches what pageClass
            // expects for the position, since the pager can keep several pages alive at once.
            return history.childFragmentManager.fragments.first { it.isResumed && pager.currentItem == position && it.javaClass == pageClass(position) }
        }

        // Photos tab: sent photos, newest date first.
        var photos = page(2) as CleanupFragment
        photos.requireView().findViewById<View>(R.id.sender)!!.performClick()
        waitFor { rows(photos.adapter).size == 2 }
        // Within one day, titles keep the order in which they were saved: b.jpg before c.png.
        assertEquals(listOf("2026-12-12" to listOf("b.jpg", "c.png"), "2026-12-11" to listOf("a.png")), rows(photos.adapter))

        // Videos tab: the received video.
        val videos = page(3) as TransferFragment
        waitFor { rows(videos.adapter).isNotEmpty() }
        assertEquals(listOf("2026-12-11" to listOf("v.mp4")), rows(videos.adapter))

        // All tab: the received video; the apps and audio tabs open on their empty views.
        val all = page(0) as ExportFragment
        waitFor { rows(all.adapter).isNotEmpty() }
        assertEquals(listOf("2026-12-11" to listOf("v.mp4")), rows(all.adapter))
        // Positions 1 and 4 are the ImportFragment and BackupFragment pages, according to
        // pageClass.
        for (position in listOf(1, 4)) {
            val tab = page(position)
            assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.noFiles)!!.visibility)
        }

        // Delete c.png from the photos tab: its menu asks, "yes" removes it.
        photos = page(2) as CleanupFragment // the pager may have rebuilt the page
        // Tapped again because the fragment fetched here may be a new instance.
        photos.requireView().findViewById<View>(R.id.sender)!!.performClick()
        waitFor { rows(photos.adapter).size == 2 }
        val outer = photos.requireView().findViewById<RecyclerView>(R.id.imageRv)!!
        layout(activity)
        outer.measure(1080, 1920); outer.layout(0, 0, 1080, 1920) // lay the day rows out even if the pager has not yet
        // Outer position 0 is the first date group, the later day, whose inner list holds b.jpg
        // then c.png; inner position 1 is therefore c.png.
        val dayRow = outer.findViewHolderForAdapterPosition(0)!!.itemView
        val inner = dayRow.findViewById<RecyclerView>(R.id.recyclerView)!!
        inner.measure(1080, 1920); inner.layout(0, 0, 1080, 1920)
        inner.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.menu)!!.performClick()
        // The menu's confirmation is a Dialog, and ShadowDialog returns the most recently shown
        // one.
        val dialog = ShadowDialog.getLatestDialog()!!
        dialog.findViewById<TextView>(R.id.yesAction)!!.performClick()
        // The delete step runs on the fragment's scope, then waits 200 ms before its refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // A real-time sleep between two looper advances lets the delete's background work finish.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Row 2 drops from two files to one once the delete has landed.
        waitFor { runBlocking(Dispatchers.IO) { viewModel.getFiles(2).size == 1 } }
        // Row 1 keeps a.png and row 2 keeps b.jpg, so only c.png was removed.
        assertEquals(listOf("a.png", "b.jpg"), runBlocking(Dispatchers.IO) { (viewModel.getFiles(1) + viewModel.getFiles(2)).map { (it as ChannelInfo).title } })
        // The tab refreshes back on its received side; the sent side now lacks c.png.
        photos.requireView().findViewById<View>(R.id.sender)!!.performClick()
        // Waiting for the first group to read only b.jpg rules out a stale list that still shows
        // c.png.
        waitFor { rows(photos.adapter).firstOrNull()?.second == listOf("b.jpg") }
        assertEquals(listOf("2026-12-12" to listOf("b.jpg"), "2026-12-11" to listOf("a.png")), rows(photos.adapter))

        // Documents tab: nothing saved, so its empty view shows and the list is hidden.
        val docs = page(5) as RestoreFragment
        // Position 5 falls to pageClass's else branch, which is RestoreFragment.
        layout(activity)
        assertEquals(View.VISIBLE, docs.requireView().findViewById<View>(R.id.noFiles)!!.visibility)
        assertEquals(View.GONE, docs.requireView().findViewById<View>(R.id.imageRv)!!.visibility)
    }

    @Test
    fun aTabShownAgainKeepsItsSideWhenTheListsAreReadAgain() {
        // One day holding only a received video, so the received side has one group and the sent
        // side has none.
        saveDay("2026-12-11", emptyList(), listOf(item("v.mp4", "mp4", "receive")))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.Theme_Light) }.setup().get()
        val history = HistoryViewPagerFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, history).commitNow()
        history.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(3, false)
        layout(activity)
        // Takes the resumed TransferFragment, which is the class that position 3 hosts.
        val videos = history.childFragmentManager.fragments.first { it is TransferFragment && it.isResumed } as TransferFragment
        val received = listOf("2026-12-11" to listOf("v.mp4"))
        waitFor { rows(videos.adapter) == received }

        // sent, then received again; then the lists are read again, as after a delete
        videos.requireView().findViewById<View>(R.id.sender)!!.performClick()
        // With no sent items, rows() drops the sent side's empty groups, leaving an empty list.
        waitFor { rows(videos.adapter).isEmpty() }
        videos.requireView().findViewById<View>(R.id.receive)!!.performClick()
        waitFor { rows(videos.adapter) == received }
        runBlocking(Dispatchers.IO) { videos.getViewModel().setReceiveFlag("video", false) }
        // The looper advances and the real sleep give any re-read triggered by setReceiveFlag time
        // to reach the adapter before the final check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The tab must still show the received rows rather than the sent side's empty result.
        assertEquals(received, rows(videos.adapter))
    }

    /**
     * Maps a pager position to the fragment class it hosts; any position outside 0 to 4, such as
     * 5, gives RestoreFragment. Each branch value is distinct, so branch order has no effect.
     */
    private fun pageClass(position: Int): Class<*> = when (position) {
        0 -> ExportFragment::class.java
        1 -> ImportFragment::class.java
        2 -> CleanupFragment::class.java
        4 -> BackupFragment::class.java
        3 -> TransferFragment::class.java
        else -> RestoreFragment::class.java
    }
}
