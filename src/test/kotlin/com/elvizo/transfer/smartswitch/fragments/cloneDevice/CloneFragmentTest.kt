/*
 * Seeds eight media rows through SendingRun, opens the clone screen via the dashboard's clone tile
 * and the role screen's send, and waits for the view model to load all four kinds. One test reads
 * each row's title and count. The other taps the photo row, waits for its three items to be
 * selected, then follows Transfer and checks the sender flag and the list handed to MainActivity.
 */
package com.elvizo.transfer.smartswitch.fragments.cloneDevice

import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selection.SendingRun
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clone screen as a later run reaches it: new dashboard, Clone, then the role screen's "send". */
@RunWith(RobolectricTestRunner::class)
class CloneFragmentTest {

    @Before
    fun setUp() {
        SendingRun.prepare()
        // Three images, one video, two audio files and two Files entries; the expected counts are
        // 3, 1, 2 and 1, so only the PDF counts as a document.
        SendingRun.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "image/jpeg")
        SendingRun.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "b.jpg", "image/jpeg")
        SendingRun.media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "c.png", "image/png")
        SendingRun.media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v.mp4", "video/mp4")
        SendingRun.media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "s.mp3", "audio/mpeg")
        SendingRun.media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "t.mp3", "audio/mpeg")
        val files = MediaStore.Files.getContentUri("external")
        SendingRun.media(files, "r.pdf", "application/pdf")
        SendingRun.media(files, "z.bin", "application/octet-stream")
    }

    @After
    fun tearDown() = SendingRun.finish()

    private fun start(): Pair<MainActivity, CloneFragment> {
        // send is given the tile to tap and the screen to wait for.
        val activity = SendingRun.send(R.id.clonePhone, R.id.cloneFragment)
        val fragment = SendingRun.current(activity) as CloneFragment
        val vm = fragment.cloneViewModel
        // Polls through up to 100 single-step idles until each kind's LiveData holds a value; a
        // null value means that kind is still loading.
        for (step in 0 until 100) {
            if (listOf(vm.photoItems, vm.videoItems, vm.audioItems, vm.fileItems).all { it.value != null }) break
            SendingRun.idle(1)
        }
        // A final idle lets the adapter bind the loaded counts before rows are read.
        SendingRun.idle()
        return activity to fragment
    }

    private fun rows(fragment: CloneFragment): RecyclerView {
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Measuring and laying out at a fixed 1000x4000 makes the RecyclerView create its rows in
        // a test where nothing is drawn; 4000 is tall enough for all four rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return list
    }

    @Test
    fun rowsShowEachKindsCount() {
        val (activity, fragment) = start()
        val list = rows(fragment)
        val files = activity.getString(R.string.files)
        // Rows come in the order photos, videos, audios, documents, and each count reads like "3
        // files".
        assertEquals(
            listOf(
                activity.getString(R.string.photos) to "3 $files",
                activity.getString(R.string.Videos) to "1 $files",
                activity.getString(R.string.Audios) to "2 $files",
                activity.getString(R.string.Documents) to "1 $files"
            ),
            (0 until list.childCount).map {
                val row = list.getChildAt(it)
                row.findViewById<TextView>(R.id.title)!!.text.toString() to row.findViewById<TextView>(R.id.count)!!.text.toString()
            }
        )
    }

    /** A row tap picks its kind; Transfer then opens the transfer direction as sender, with those picks to send. */
    @Test
    fun rowTapSelectsItsKindAndTransferHandsItOn() {
        val (activity, fragment) = start()
        // Row 0 is photos, so its three images become the selection.
        rows(fragment).getChildAt(0).performClick()
        for (step in 0 until 100) {
            if (fragment.cloneViewModel.selectedItems.value?.size == 3) break
            SendingRun.idle(1)
        }
        // The counter shows the selection size, 3.
        assertEquals("3", fragment.view!!.findViewById<TextView>(R.id.counter)!!.text.toString())

        var isSend: Boolean? = null
        // isSend is recorded as transferFragment is passed, because the run goes on to
        // scannedFragment before the test looks.
        SendingRun.navController(activity).addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.transferFragment) isSend = arguments?.getBoolean("isSend")
        }
        activity.findViewById<android.view.View>(R.id.transfer)!!.performClick()
        SendingRun.runUntil(activity, R.id.scannedFragment)
        assertEquals(true, isSend)
        // The list handed to MainActivity equals the photo items.
        assertEquals(fragment.cloneViewModel.photoItems.value, MainActivity.getTransferList())
    }
}
