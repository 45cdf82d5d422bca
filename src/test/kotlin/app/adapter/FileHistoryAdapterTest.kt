/*
 * Robolectric test of one history row. It binds a pdf entry in a themed activity and checks the
 * name, formatted size and icon. It then clicks the menu and the row, and a recording LogSink
 * shows which calls they made.
 */
package app.adapter

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.log.LogSink
import app.sync.ChannelInfo
import com.elvizo.transfer.smartswitch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileHistoryAdapterTest {
    private val calls = ArrayList<String>()
    private var asked: ChannelInfo? = null

    /**
     * The sink records each callback as a short tag in calls; writeSessionMessage also keeps the
     * item it was given, so the test can check the adapter passes the row's own object.
     */
    private val sink = object : LogSink {
        override fun writeError(message: String?) { calls.add("error") }
        override fun writePair(name: String?, value: String?) { calls.add("open $name") }
        override fun writeSession(channelInfo: ChannelInfo?, message: String?) { calls.add("delete") }
        override fun writeSessionMessage(channelInfo: ChannelInfo?, message: String?) {
            asked = channelInfo
            calls.add("ask $message")
        }
    }

    @Test
    fun rowShowsIconNameSizeAndItsClicksOpenOrAskToDelete() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val item = ChannelInfo("report.pdf", 2048L, "/storage/emulated/0/Download/report.pdf", "pdf", "send")
        val adapter = FileHistoryAdapter("docs", activity, sink, "2026-12-12")
        adapter.submitList(listOf(item))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        val row = holder.itemView

        assertEquals("report.pdf", row.findViewById<TextView>(R.id.fileName)!!.text.toString())
        // 2048 bytes divided by 1024 gives 2, shown with two decimals and KB.
        assertEquals("2.00 KB", row.findViewById<TextView>(R.id.size)!!.text.toString())
        assertNotNull(row.findViewById<AppCompatImageView>(R.id.image)!!.drawable)

        row.findViewById<View>(R.id.menu)!!.performClick()
        row.performClick()
        // The menu click comes first and asks, with the adapter's fourth constructor argument as
        // the message; the row click then opens the item's path.
        assertEquals(listOf("ask 2026-12-12", "open /storage/emulated/0/Download/report.pdf"), calls)
        assertSame(item, asked)
    }
}
