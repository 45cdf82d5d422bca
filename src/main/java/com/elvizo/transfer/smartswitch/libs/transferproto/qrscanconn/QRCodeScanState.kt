package com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn

/**
 * Requesting from start until the socket is active; NoConnection after close or error.
 */
sealed class QRCodeScanState {
    object NoConnection : QRCodeScanState()
    object Requesting : QRCodeScanState()
    object Active : QRCodeScanState()
}

interface QRCodeScanServerObserver {
    fun onNewState(state: QRCodeScanState)

    /** A scanner asked to send files; the receiver opens its control server for it. */
    fun requestTransferFile(remoteDevice: com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.RemoteDevice)
}
