package app.media

import android.app.Application
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.selection.CloneViewModel
import app.selection.FakeMediaProvider
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.models.AppModel
import com.elvizo.transfer.smartswitch.models.AudioModel
import com.elvizo.transfer.smartswitch.models.FilesModel
import com.elvizo.transfer.smartswitch.models.PhotoModel
import com.elvizo.transfer.smartswitch.models.VideoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** Each chooser tab lists its items, and a tap on a row (photo: on the cell) puts it in the activity's selectedItems. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooserTabsTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun media(uri: android.net.Uri, name: String, mime: String) {
            val file = File(activity.filesDir, name).apply { writeBytes(ByteArray(64)) }
            activity.contentResolver.insert(uri, ContentValues().apply {
                put("_data", file.absolutePath); put("_size", file.length()); put("mime_type", mime); put("date_modified", 1)
            })
        }
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "image/jpeg")
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v.mp4", "video/mp4")
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "s.mp3", "audio/mpeg")
        media(MediaStore.Files.getContentUri("external"), "r.pdf", "application/pdf")
        for (name in listOf("com.example.one", "com.example.two")) {
            val apk = File(activity.filesDir, "$name.apk").apply { writeBytes(ByteArray(1024)) }
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; sourceDir = apk.absolutePath; nonLocalizedLabel = name }
            })
        }
    }

    private fun show(fragment: Fragment): RecyclerView {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.imageRv)!!
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            if ((rv.adapter?.itemCount ?: 0) > 0) {
                rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
                return rv
            }
            Thread.sleep(50)
        }
        throw AssertionError("no rows in ${fragment.javaClass.simpleName}")
    }

    private fun tap(rv: RecyclerView, position: Int, viewId: Int = 0) {
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == 0) row else row.findViewById<android.view.View>(viewId)!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun everyTabHandsItsPickToTheActivityViewModel() {
        val vm = ViewModelProvider(activity)[CloneViewModel::class.java]

        val apps = show(AppsFragment())
        val appIndex = vm.appList.value!!.indexOfFirst { it.packageName == "com.example.one" }
        tap(apps, appIndex)
        val photos = show(PhotosFragment())
        tap(photos, 0, R.id.image)
        val videos = show(VideosFragment())
        tap(videos, 0)
        val audio = show(AudioFragment())
        tap(audio, 0)
        val docs = show(DocumentsFragment())
        tap(docs, 0)

        val picked = vm.selectedItems.value!!
        assertEquals(5, picked.size)
        assertEquals("com.example.one", (picked[0] as AppModel).packageName)
        assertEquals("a.jpg", (picked[1] as PhotoModel).name)
        assertEquals("v.mp4", (picked[2] as VideoModel).name)
        assertEquals("s.mp3", (picked[3] as AudioModel).name)
        assertEquals("r.pdf", (picked[4] as FilesModel).name)
        assertTrue(picked.all { (it as? AppModel)?.isCheck ?: (it as? PhotoModel)?.isCheck ?: (it as? VideoModel)?.isCheck ?: (it as? AudioModel)?.isCheck ?: (it as FilesModel).isCheck })
    }
}
