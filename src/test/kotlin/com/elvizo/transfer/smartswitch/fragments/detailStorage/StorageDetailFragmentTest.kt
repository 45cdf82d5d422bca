/*
 * Registers fake StatFs figures for root and external storage, hosts StorageDetailFragment in a
 * plain AppCompatActivity and checks the header's "used of total" text. The expected string is
 * built from the same figures and the same "#.##" pattern.
 */
package com.elvizo.transfer.smartswitch.fragments.detailStorage

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.os.StatFs
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.utils.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import prefs.PrefsHelper
import java.text.DecimalFormat

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageDetailFragmentTest {
    @Test
    fun headerShowsUsedOfTotalFromStatFs() {
        // Blocks of 4 KiB: root 4 GiB with 1 GiB free, external 8 GiB with 2 GiB free.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1048576, 262144, 262144)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2097152, 524288, 524288)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Light)
        App.container = PrefsHelper.getInstance(activity)!!
        // 1048576 blocks of 4096 bytes make 4 GiB, which confirms that the shadow uses 4 KiB
        // blocks.
        assertEquals(4096L * 1048576, StatFs(Environment.getRootDirectory().absolutePath).totalBytes)

        val fragment = StorageDetailFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Total 12 GB, free 3 GB, so 9 GB used.
        val format = DecimalFormat("#.##")
        // "#.##" drops trailing zeros, so 9 and 12 print as "9" and "12".
        val expected = "${format.format(9f)} GB ${activity.getString(R.string.of)} ${format.format(12)} GB ${activity.getString(R.string.used)}"
        assertEquals(expected, fragment.view!!.findViewById<TextView>(R.id.freeSpace)!!.text.toString())
    }
}
