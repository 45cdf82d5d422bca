package com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.InetAddress

/**
 * What the receiver's QR code carries: its protocol version, its name and its IPv4 address packed in an int
 * (first octet in the highest byte).
 */
data class QRCodeShare(
    val version: Int,
    val deviceName: String,
    val address: Int
) {
    fun toJson(): String = adapter.toJson(this)

    companion object {
        private val adapter by lazy {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(QRCodeShare::class.java)
        }

        /** The share in [json], or null when the text is not a QRCodeShare's JSON. */
        @JvmStatic
        fun fromJson(json: String): QRCodeShare? = try {
            adapter.fromJson(json)
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun packAddress(address: InetAddress): Int =
            address.address.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }

        @JvmStatic
        fun unpackAddress(address: Int): InetAddress =
            InetAddress.getByAddress(ByteArray(4) { i -> (address ushr (24 - 8 * i)).toByte() })
    }
}
