package app.proto

import java.net.InetAddress

/** What the control connection agreed on: both ends' addresses and the peer's device name. */
data class Handshake(
    val localAddress: InetAddress?,
    val remoteAddress: InetAddress,
    val remoteDeviceName: String,
)
