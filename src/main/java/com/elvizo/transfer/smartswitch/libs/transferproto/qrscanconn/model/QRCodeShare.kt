package com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model

import com.squareup.moshi.JsonClass

/** What the receiver's QR code holds: its device name and IPv4 address packed in an Int. */
@JsonClass(generateAdapter = false)
data class QRCodeShare(
    val version: Int,
    val deviceName: String,
    val address: Int,
)
