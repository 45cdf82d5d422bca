/*
 * Callback pair for a SocketTask: onPacketReceived gets a Message with its sender and receiver
 * addresses, and onStateChanged gets a new TaskStatus.
 */
package app.network;

import java.net.InetSocketAddress;

public interface ConnectionListener {

    public void onPacketReceived(
        SocketTask socket,
        Message data,
        InetSocketAddress senderAddress,
        InetSocketAddress receiverAddress
    );

    public void onStateChanged(
        SocketTask socket,
        TaskStatus state
    );

}
