/*
 * Tests CloneViewModel's loaders and selection against a FakeMediaProvider seeded through the
 * content resolver and two installed packages. Each media file is written to disk with a known
 * size and given a date_modified value, so the sort order and the size sums are known in advance.
 * Jobs are joined and the main looper is drained before any LiveData is read, so posted values
 * have landed. The storage loaders are invoked directly as suspend lambdas, and their counts and
 * totals are checked against the sizes written here.
 */
package app.selection

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.storage.detail.StorageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloneViewModelTest {
    private lateinit var activity: Activity
    private val vm = CloneViewModel()
    private val sizes = mutableMapOf<String, Long>()

    /**
     * Writes bytes long file of sevens, then registers its path, size, MIME type and modification
     * date with the provider.
     */
    private fun media(uri: Uri, name: String, bytes: Int, mime: String, modified: Long) {
        val file = File(activity.filesDir, name)
        file.writeBytes(ByteArray(bytes) { 7 })
        sizes[name] = file.length()
        activity.contentResolver.insert(uri, ContentValues().apply {
            put("_data", file.absolutePath)
            put("_size", file.length())
            put("mime_type", mime)
            put("date_modified", modified)
        })
    }

    private fun pkg(name: String, bytes: Int) {
        val apk = File(activity.filesDir, "$name.apk").apply { writeBytes(ByteArray(bytes)) }
        val info = ApplicationInfo().apply {
            packageName = name
            sourceDir = apk.absolutePath
            // Flags 0 leaves the system bit clear, so the package counts as a user app in the
            // filter below.
            flags = 0
            nonLocalizedLabel = name
        }
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = info
        })
    }

    @Before
    fun setUp() {
        // The provider must be registered before any loader queries MediaStore.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Images dated 1, 3 and 2, so newest first is b.jpg, c.png, a.jpg.
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", 100, "image/jpeg", 1)
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "b.jpg", 200, "image/jpeg", 3)
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "c.png", 300, "image/png", 2)
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v.mp4", 1000, "video/mp4", 1)
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "w.mp4", 2000, "video/mp4", 2)
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "s.mp3", 500, "audio/mpeg", 1)
        val files = MediaStore.Files.getContentUri("external")
        media(files, "r.pdf", 40, "application/pdf", 1)
        media(files, "t.txt", 50, "text/plain", 2)
        // Documents dated 3, 2 and 1, while z.bin is newer still at 4, so its absence from results
        // is the loader's doing, not the order.
        media(files, "u.docx", 60, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 3)
        media(files, "z.bin", 70, "application/octet-stream", 4)
        pkg("com.example.one", 4096)
        pkg("com.example.two", 8192)
    }

    /**
     * Joins the loader job, then runs main-thread tasks so that values it posted to LiveData
     * arrive.
     */
    private fun await(job: Job) {
        runBlocking { job.join() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(step: Any) = runBlocking {
        (step as suspend CoroutineScope.() -> Unit).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadersGiveEachKindNewestFirst() {
        await(vm.loadPhotos(activity))
        await(vm.loadVideos(activity))
        await(vm.loadAudios(activity))
        await(vm.loadDocs(activity))
        await(vm.loadApps(activity))
        assertEquals(listOf("b.jpg", "c.png", "a.jpg"), vm.photos.value!!.map { it.name })
        assertEquals(listOf("w.mp4", "v.mp4"), vm.videos.value!!.map { it.name })
        assertEquals(listOf("s.mp3"), vm.audioList.value!!.map { it.name })
        // The files table also holds every media row; the expected list has only the three
        // documents, newest first, with the extension as fileType.
        assertEquals(listOf("u.docx" to "docx", "t.txt" to "txt", "r.pdf" to "pdf"), vm.documents.value!!.map { it.name to it.fileType })
        val apps = vm.appList.value!!.associateBy { it.packageName }
        assertTrue(apps.keys.containsAll(listOf("com.example.one", "com.example.two")))
        // 8192 / 1048576 is 0.0078125, which formats as 0.01 MB; both sides use the default
        // locale.
        assertEquals(String.format("%.2f MB", 8192f / 1048576), apps.getValue("com.example.two").size)
    }

    @Test
    fun pickingInEveryTabEndsInSelectedItems() {
        listOf(vm.loadPhotos(activity), vm.loadVideos(activity), vm.loadAudios(activity), vm.loadDocs(activity), vm.loadApps(activity)).forEach(::await)
        // Picks b.jpg, v.mp4 (second video), r.pdf (third document), s.mp3 and one app.
        val photo = vm.photos.value!![0]
        val video = vm.videos.value!![1]
        val doc = vm.documents.value!![2]
        val audio = vm.audioList.value!![0]
        val app = vm.appList.value!!.first { it.packageName == "com.example.one" }
        vm.handleMediaItemClick(photo, 0, 1)
        vm.handleMediaItemClick(video, 1, 0)
        vm.handleFileClick(doc, 2, 2)
        vm.onItemClick(audio)
        vm.onItemClick(app)
        // Selection keeps the order of the clicks, across all kinds.
        assertEquals(listOf(photo, video, doc, audio, app), vm.selectedItems.value)
        assertTrue(photo.isCheck && video.isCheck && doc.isCheck && audio.isCheck && app.isCheck)
        // Picking audio in this way leaves audioChanged at 0.
        assertEquals(0, vm.audioChanged.value)
        // A second tap takes the item out again.
        vm.handleMediaItemClick(photo, 0, 1)
        assertEquals(listOf(video, doc, audio, app), vm.selectedItems.value)
        assertTrue(!photo.isCheck)
        // After a transfer every mark is cleared.
        vm.clearSelection()
        vm.startTransfer()
        shadowOf(Looper.getMainLooper()).idle()
        // startTransfer may finish off the main thread, so the test idles, sleeps, then idles
        // again before reading.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.selectedItems.value!!.isEmpty())
        assertTrue(vm.resetSelection.value == true)
    }

    @Test
    fun storageLoadersCountAndSumEachKind() {
        run(ImagesLoader(activity, vm, null))
        run(VideosLoader(activity, vm, null))
        run(AudioLoader(activity, vm, null))
        run(DocumentsLoader(activity, vm, null))
        run(InstalledAppsScanner(activity, vm, null))
        // Three images of 100, 200 and 300 bytes sum to 600; two videos of 1000 and 2000 sum to
        // 3000.
        assertEquals(StorageModel(3, 600, "Images"), vm.imagesStorage.value)
        assertEquals(StorageModel(2, 3000, "Videos"), vm.videosStorage.value)
        assertEquals(500L, vm.audiosStorage.value!!.totalSize)
        assertEquals(1, vm.audiosStorage.value!!.count)
        assertEquals(3, vm.documentsStorage.value!!.count)
        // 40 + 50 + 60 is 150; z.bin's 70 bytes is not counted, matching the count of 3.
        assertEquals(150L, vm.documentsStorage.value!!.totalSize)
        val pm = activity.packageManager
        // Keeps apps whose FLAG_SYSTEM bit is clear, the same set the scanner is expected to
        // count.
        val others = pm.getInstalledApplications(128).filter { it.flags and 1 == 0 }
        assertEquals(others.size, vm.appsStorage.value!!.count)
        // A missing sourceDir becomes File(""), whose length is 0, so such apps add nothing to the
        // sum.
        assertEquals(others.sumOf { File(it.sourceDir ?: "").length() }, vm.appsStorage.value!!.totalSize)
        // At least the two test packages, 4096 + 8192 = 12288 bytes.
        assertTrue(vm.appsStorage.value!!.totalSize >= 4096 + 8192)
    }
}
