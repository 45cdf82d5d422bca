package codec;

import app.network.SocketTask;

import handler.TaskChannelHandler;

import io.netty.channel.Channel;

/**
 * Last handler of a UDP task's pipeline; it hands the task each datagram with its addresses.
 */
public final class PacketHandler extends TaskChannelHandler {
    /**
     * The task, channel and datagram flag are passed to TaskChannelHandler unchanged.
     */
    public PacketHandler(SocketTask task, Channel channel, boolean datagram) {
        super(task, channel, datagram);
    }
}
