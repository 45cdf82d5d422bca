package net.altevel;

/**
 * How a UdpTask opens its channel: BindAddress binds locally, ConnectAddress connects to a peer.
 */
public abstract class ConnectionType {
}
