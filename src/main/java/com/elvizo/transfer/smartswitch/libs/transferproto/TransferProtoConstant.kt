package com.elvizo.transfer.smartswitch.libs.transferproto

/**
 * Both phones must agree on every value here. Changing one breaks talks with a peer that was not
 * changed.
 */
object TransferProtoConstant {
    /**
     * Compared in the handshake, and a different value is rejected.
     */
    const val VERSION: Int = 1

    /** UDP: the receiver that shows the QR code listens here for the scanner's request. */
    const val QR_CODE_SCAN_SERVER_PORT: Int = 2002

    /** TCP: control connection (handshake, heartbeat, send-files, download-files, message). */
    const val FILE_EXPLORE_PORT: Int = 2000

    /** TCP: file data; the sender serves, the receiver pulls ranges. */
    const val FILE_TRANSFER_PORT: Int = 2001

    // Message types; a response has the request's type plus RESPONSE and the request's id.
    const val RESPONSE: Int = 0x10000
    const val ERROR: Int = -1
    const val TRANSFER_FILE_REQ: Int = 1
    const val HANDSHAKE: Int = 10
    const val HEARTBEAT: Int = 11
    /**
     * For example, the answer to SEND_FILES has type 0x10000 + 12 = 0x1000C.
     */
    const val SEND_FILES: Int = 12
    const val DOWNLOAD_FILES: Int = 13
    const val SEND_MSG: Int = 14
    const val DOWNLOAD_RANGE: Int = 20
    const val FILE_DATA: Int = 21
    const val RANGE_END: Int = 22
}
