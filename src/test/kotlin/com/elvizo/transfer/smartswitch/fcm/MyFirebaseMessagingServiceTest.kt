/*
 * Delivers data messages to MyFirebaseMessagingService as an ACTION_RECEIVE intent and inspects
 * what the shadow NotificationManager received. deliver starts the service and then polls the main
 * looper in real time until a notification appears, or for at most ten seconds. message builds a
 * full payload with two real PNG files in the cache directory. The my_app key decides whether a
 * tap opens MainActivity or a VIEW intent for app_url, and a payload without feature must post
 * nothing.
 */
package com.elvizo.transfer.smartswitch.fcm

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elvizo.transfer.smartswitch.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Writes an 8x8 PNG to the cache directory and returns its path, so icon and feature point at
     * files that really decode.
     */
    private fun image(name: String): String {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    private fun deliver(data: Map<String, String>) {
        val extras = Bundle().apply {
            // A topic sender is set as "from", as on a real push; every data entry becomes a
            // string extra beside it.
            putString("from", "/topics/test")
            data.forEach { (k, v) -> putString(k, v) }
        }
        val intent = Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtras(extras)
        val controller = Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create()
        // On this intent the base FirebaseMessagingService turns the extras into a message and
        // hands it to onMessageReceived.
        controller.startCommand(0, 1)
        val shadow = shadowOf(manager)
        // The loop waits real time and sleeps between idles, so work done off the main thread can
        // finish and post.
        val end = System.currentTimeMillis() + 10_000
        while (shadow.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle flushes anything queued after the first notification appeared.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun message(myApp: String?) = buildMap {
        put("icon", image("icon.png"))
        put("title", "New feature")
        put("short_desc", "Send files faster")
        put("long_desc", "A longer text")
        put("feature", image("feature.png"))
        put("app_url", "https://example.org/app")
        // A null myApp leaves the key out entirely, which is the URL case.
        myApp?.let { put("my_app", it) }
    }

    @Test
    fun messageForAppPostsNotificationOpeningMainActivity() {
        deliver(message("true"))
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        val notification = posted[0]
        assertEquals(context.getString(com.elvizo.transfer.smartswitch.R.string.default_notification_channel_id), notification.channelId)
        // The custom content view is inflated here so its texts can be read.
        val texts = texts(notification.contentView.apply(context, null))
        assertTrue(texts.contains("New feature"))
        assertTrue(texts.contains("Send files faster"))
        // savedIntent is the intent the notification's PendingIntent would launch on tap.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
    }

    @Test
    fun messageForUrlPostsNotificationOpeningTheUrl() {
        deliver(message(null))
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://example.org/app", tap.dataString)
        // No component means an implicit VIEW intent that the system resolves to a handler for the
        // URL.
        assertNull(tap.component)
    }

    @Test
    fun messageLackingRequiredKeysPostsNothing() {
        // Removing "feature" makes deliver run its full ten seconds and return with nothing
        // posted.
        deliver(message("true") - "feature")
        // An extra pause and idle catch a notification posted late, after deliver gave up.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    /**
     * Gathers every TextView text under view, depth first, in child order.
     */
    private fun texts(view: android.view.View): List<String> {
        if (view is android.widget.TextView) return listOf(view.text.toString())
        if (view is android.view.ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }
}
