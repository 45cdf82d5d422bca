/*
 * Handshake bodies in both directions; FileExplore rejects a request whose version differs.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model

data class HandshakeReq(
    val version: Int,
    val deviceName: String,
)

data class HandshakeResp(
    val version: Int,
    val deviceName: String,
)
