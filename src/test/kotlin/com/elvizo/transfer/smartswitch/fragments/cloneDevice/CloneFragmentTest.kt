package com.elvizo.transfer.smartswitch.fragments.cloneDevice

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.selection.CloneViewModel
import app.selection.FakeMediaProvider
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.utils.App
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.PrefsHelper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloneFragmentTest {
    private lateinit var activity: AppCompatActivity

    private fun media(uri: Uri, name: String, mime: String) {
        val file = File(activity.filesDir, name).apply { writeBytes(ByteArray(10)) }
        activity.contentResolver.insert(uri, ContentValues().apply {
            put("_data", file.absolutePath)
            put("_size", file.length())
            put("mime_type", mime)
            put("date_modified", 1L)
        })
    }

    private fun idle(fragment: CloneFragment) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val vm = fragment.cloneViewModel
            if (vm.photoItems.value != null && vm.videoItems.value != null &&
                vm.audioItems.value != null && vm.fileItems.value != null
            ) return
            Thread.sleep(20)
        }
    }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Light)
        App.container = PrefsHelper.getInstance(activity)!!
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "image/jpeg")
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "b.jpg", "image/jpeg")
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "c.png", "image/png")
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v.mp4", "video/mp4")
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "s.mp3", "audio/mpeg")
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "t.mp3", "audio/mpeg")
        val files = MediaStore.Files.getContentUri("external")
        media(files, "r.pdf", "application/pdf")
        media(files, "z.bin", "application/octet-stream")
    }

    private fun start(): CloneFragment {
        val fragment = CloneFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle(fragment)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun rowTexts(fragment: CloneFragment): List<Pair<String, String>> {
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.title)!!.text.toString() to row.findViewById<TextView>(R.id.count)!!.text.toString()
        }
    }

    @Test
    fun rowsShowEachKindsCount() {
        val fragment = start()
        val files = activity.getString(R.string.files)
        assertEquals(
            listOf(
                activity.getString(R.string.photos) to "3 $files",
                activity.getString(R.string.Videos) to "1 $files",
                activity.getString(R.string.Audios) to "2 $files",
                activity.getString(R.string.Documents) to "1 $files"
            ),
            rowTexts(fragment)
        )
    }

    @Test
    fun rowTapSelectsItsKindAndTheCounterFollows() {
        val fragment = start()
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        rowTexts(fragment)
        list.getChildAt(0).performClick()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.cloneViewModel.selectedItems.value?.size == 3) return@repeat
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val vm = ViewModelProvider(activity)[CloneViewModel::class.java]
        assertEquals(3, vm.selectedItems.value?.size)
        assertEquals("3", fragment.view!!.findViewById<TextView>(R.id.counter)!!.text.toString())
    }
}
