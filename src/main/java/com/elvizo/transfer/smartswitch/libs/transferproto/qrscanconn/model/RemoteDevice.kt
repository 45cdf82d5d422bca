package com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model

import java.net.InetAddress

/** A scanner that asked to send files. */
data class RemoteDevice(
    val remoteAddress: InetAddress,
    val deviceName: String,
)
