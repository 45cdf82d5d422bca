/*
 * Renders a store link as a 320 by 320 QR bitmap with the app's generator, then reads it back with
 * ZXing to check that the round trip gives the same text.
 */
package qrcode

import android.app.Application
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrCodeGeneratorTest {

    @Test
    fun inviteLinkQrDecodesBackToTheLink() {
        // The invite screen draws the store link of this package at 320 x 320.
        val link = "https://play.google.com/store/apps/details?id=com.elvizo.transfer.smartswitch"
        val bitmap = QrCodeGenerator(link).apply {
            width = 320
            height = 320
        }.toBitmap()
        assertEquals(320, bitmap.width)

        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the pixels row by row with a stride equal to the width: the packed ARGB layout
        // that RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // The decode tries each supported barcode format and throws NotFoundException if none is
        // found, which fails the test.
        val decoded = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
        assertEquals(link, decoded.text)
    }
}
