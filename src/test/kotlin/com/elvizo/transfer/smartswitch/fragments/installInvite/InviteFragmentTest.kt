/*
 * Checks that the invite screen's QR button shows a code encoding the app's store page. A
 * NavHostFragment runs the app's main_nav graph starting at inviteFragment, with every other
 * fragment destination replaced by a plain Fragment so no other screen inflates. The test taps
 * qrCode, reads the bitmap from qrCodeView and decodes it with ZXing.
 */
package com.elvizo.transfer.smartswitch.fragments.installInvite

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.prefs.AppPreferences
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.utils.App
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteFragmentTest {

    @Test
    fun qrButtonShowsTheStoreLinkAsQrCode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the graph is attached, which is when the start destination's fragment is
        // created.
        App.container = AppPreferences(activity)
        val host = NavHostFragment()
        // commitNow makes host.navController usable right away, and setPrimaryNavigationFragment
        // routes back handling to the host.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.xml.main_nav)
        graph.setStartDestination(R.id.inviteFragment)
        for (node in graph) {
            // Destinations that are not FragmentNavigator.Destination, such as nested graphs, fail
            // the safe cast and are left unchanged.
            if (node.id != R.id.inviteFragment) (node as? FragmentNavigator.Destination)?.setClassName(Fragment::class.java.name)
        }
        navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.qrCode)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.qrDialog)!!.visibility)
        val bitmap = (activity.findViewById<ImageView>(R.id.qrCodeView)!!.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row as ARGB ints, with a stride equal to the bitmap
        // width; this is the layout RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer reduces the luminance to black and white for MultiFormatReader. The
        // reader throws NotFoundException when no code is found, which fails the test.
        val decoded = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        // The expected text is built from the runtime package name, so the check holds for
        // whatever application id the build uses.
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", decoded.text)
    }
}
