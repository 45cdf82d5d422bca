/*
 * Body of SEND_MSG; requestMsgSuspend sets sendTime from currentTimeMillis.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model

data class SendMsgReq(
    val sendTime: Long,
    val msg: String,
)
