/*
 * Saves transfer days through TransferViewModel over the process-wide AppDatabase, then reads them
 * back grouped by date for each category. setUp empties every table and the id counters and zeroes
 * the prefs dbIndex, so the first saved day gets row id 1. saveDay follows the app's order: insert
 * the day's row, wait for dbIndex to reach the new id, store the sent list, wait until it is
 * readable, then store the received list. load sets a category's receive flag and drains the main
 * looper so the group LiveData holds the result.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elvizo.transfer.smartswitch.repository.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.PrefsHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferHistoryTest {
    private lateinit var context: Context
    private lateinit var viewModel: TransferViewModel

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        // Initialises the PrefsHelper singleton with a context; the no-argument getInstance calls
        // below rely on it.
        PrefsHelper.getInstance(context)
        val database = AppDatabase.getInstance(context)
        // The database is one per process: start each test from an empty table whose ids restart at 1.
        runBlocking(Dispatchers.IO) {
            database.clearAllTables()
            // Clears AUTOINCREMENT counters so ids restart at 1, matching dbIndex 0 plus one.
            database.openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence")
        }
        PrefsHelper.getInstance().dbIndex = 0
        viewModel = TransferViewModel(TransferRepository(database.getTransferDao()))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // The condition runs on the IO dispatcher, as database reads need, polled every 20 ms;
        // after five seconds the check fails with "timed out".
        while (!runBlocking(Dispatchers.IO) { condition() }) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Saves one day as the transfer does: a new row, then its sent and received lists. */
    private fun saveDay(date: String, sent: List<ChannelInfo>, received: List<ChannelInfo>) {
        // The new row's id is expected to be dbIndex + 1; setUp's resets make this hold for the
        // first day and each day after.
        val index = PrefsHelper.getInstance().dbIndex + 1
        viewModel.insertFile(TransferEntry(date, "", ""))
        // insertFile completes asynchronously; dbIndex reaching the new id shows the row exists.
        waitFor { PrefsHelper.getInstance().dbIndex == index }
        viewModel.processItems(index, sent)
        waitFor { viewModel.getFiles(index).size == sent.size }
        // Invoked with null arguments, directly on IO, so the received list is stored before
        // saveDay returns.
        runBlocking(Dispatchers.IO) { SaveReceiveIdsCoroutine(viewModel, index, received, null).invoke(null, null) }
    }

    private fun load(type: String) {
        // Uses false as the flag value for every category loaded in these tests.
        runBlocking(Dispatchers.IO) { viewModel.setReceiveFlag(type, false) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun groups(value: Any?) = value as List<TransferDateGroup>

    private fun photo(name: String, direction: String) =
        ChannelInfo(name, 2048L, "/storage/emulated/0/Download/$name", "png", direction)

    @Test
    fun rowsComeBackGroupedByDatePerCategory() {
        // One database per process, named as the app names it (an earlier test in the JVM may have opened it).
        assertEquals("smart_switch_transfer", AppDatabase.getInstance(context).openHelper.databaseName)
        saveDay("2026-12-11", listOf(photo("a.png", "send"), ChannelInfo("b.mp3", 10L, "/m/b.mp3", "mp3", "send")), emptyList())
        saveDay("2026-12-12", listOf(photo("c.png", "send")), listOf(photo("d.png", "receive")))

        load("photos")
        val sent = groups(viewModel.photoSendGroups.value)
        // Groups come newest day first.
        assertEquals(listOf("2026-12-12", "2026-12-11"), sent.map { it.date })
        assertEquals(listOf("c.png"), sent[0].list.map { (it as ChannelInfo).title })
        assertEquals(listOf("a.png"), sent[1].list.map { (it as ChannelInfo).title })
        val received = groups(viewModel.photoReceiveGroups.value)
        assertEquals(listOf("d.png"), received[0].list.map { (it as ChannelInfo).title })
        // The earlier day saved nothing received, yet still gets a group, with an empty list.
        assertTrue(received[1].list.isEmpty())

        load("audio")
        // The mp3 saved with the first day appears only under audio.
        assertEquals(listOf("b.mp3"), groups(viewModel.audioSendGroups.value).flatMap { it.list }.map { (it as ChannelInfo).title })
    }

    @Test
    fun deleteRemovesOneItem() {
        saveDay("2026-12-12", listOf(photo("a.png", "send"), photo("c.png", "send")), emptyList())
        load("photos")
        val item = groups(viewModel.photoSendGroups.value)[0].list[0] as ChannelInfo

        runBlocking(Dispatchers.IO) { viewModel.updateItemStatus("photos", item, "2026-12-12") }
        shadowOf(Looper.getMainLooper()).idle()

        // a.png, the first item of the day, is gone and c.png is left.
        assertEquals(listOf("c.png"), groups(viewModel.photoSendGroups.value)[0].list.map { (it as ChannelInfo).title })
        // The stored list for row 1 shrinks from two items to one.
        assertEquals(1, runBlocking(Dispatchers.IO) { viewModel.getFiles(1) }.size)
    }

    @Test
    fun emptyCategoryGivesEmptyList() {
        saveDay("2026-12-12", listOf(photo("a.png", "send")), emptyList())
        load("docs")
        // Only a photo was saved, so both document directions hold no items.
        assertTrue(groups(viewModel.docSendGroups.value).flatMap { it.list }.isEmpty())
        assertTrue(groups(viewModel.docReceiveGroups.value).flatMap { it.list }.isEmpty())
    }
}
