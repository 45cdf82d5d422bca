package com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model

/** The scanner asks the receiver to take files. */
data class TransferFileReq(
    val version: Int,
    val deviceName: String,
)
