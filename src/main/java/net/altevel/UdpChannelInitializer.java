/*
 * Prepares each new datagram channel of a UdpTask by adding a PacketDecoder, a PacketEncoder and a
 * PacketHandler to its pipeline, in that order.
 */
package net.altevel;

import kotlin.jvm.internal.Intrinsics;

import codec.PacketDecoder;
import codec.PacketEncoder;
import codec.PacketHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.nio.NioDatagramChannel;

public final class UdpChannelInitializer extends ChannelInitializer {
    public final UdpTask owner;

    public UdpChannelInitializer(UdpTask udpTask) {
        this.owner = udpTask;
    }

    /**
     * Netty calls this once per channel. The cast needs a NioDatagramChannel, which UdpTask's
     * bootstrap supplies. The handler receives the owning task, the channel and the flag true.
     */
    public void initChannel(Channel channel) {
        NioDatagramChannel nioDatagramChannel = (NioDatagramChannel) channel;
        Intrinsics.checkNotNullParameter(nioDatagramChannel, "ch");
        ((ChannelPipeline) nioDatagramChannel.pipeline().addLast(new PacketDecoder())).addLast(new PacketEncoder()).addLast(new PacketHandler(this.owner, nioDatagramChannel, true));
    }
}
