/*
 * Renders text as a QR code bitmap: zxing encodes the UTF-8 text into a bit matrix of width by
 * height, and set modules become black pixels while clear ones become white.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws [text] as a black-on-white QR code of [width] by [height] pixels (zxing).
 */
class QrCodeGenerator(private val text: String) {
    var width = 512
    var height = 512

    @Throws(WriterException::class)
    fun toBitmap(): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints)
        val w = matrix.width
        val h = matrix.height
        // The fill is row-major: index i is column i % w and row i / w, so with w 512, index 1030
        // is column 6, row 2.
        val pixels = IntArray(w * h) { i -> if (matrix.get(i % w, i / w)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }
}
