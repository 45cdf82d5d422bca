package app.qrscan

import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.InetAddress

/**
 * The text of the receiver's QR code (Moshi JSON of [QRCodeShare]) and its IPv4 address packed in an int,
 * first octet in the highest byte.
 */
object QrShareCodec {
    /**
     * Built on first use, with Kotlin reflection supplying the adapter for QRCodeShare.
     */
    private val adapter by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(QRCodeShare::class.java)
    }

    @JvmStatic
    fun toJson(share: QRCodeShare): String = adapter.toJson(share)

    /** The share in [json], or null when the text is not a QRCodeShare's JSON. */
    @JvmStatic
    fun fromJson(json: String): QRCodeShare? = try {
        // Malformed or mismatched JSON throws and is turned into null below; a bare JSON null also
        // yields null.
        adapter.fromJson(json)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun packAddress(address: InetAddress): Int =
        address.address.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }

    /**
     * Byte i is taken from bit 24 - 8i downward, so 0xC0A80105 gives back 192.168.1.5.
     */
    @JvmStatic
    fun unpackAddress(address: Int): InetAddress =
        InetAddress.getByAddress(ByteArray(4) { i -> (address ushr (24 - 8 * i)).toByte() })
}
