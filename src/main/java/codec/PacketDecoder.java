package codec;

import app.network.PackageDataWithAddress;

import handler.MessageDecoder;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * Reads one datagram as a message with the addresses it travelled between.
 */
public final class PacketDecoder extends MessageToMessageDecoder<DatagramPacket> {
    @Override
    protected void decode(ChannelHandlerContext ctx, DatagramPacket msg, List<Object> out) {
        // The recipient comes first and the sender second, the same order the encoder reads back
        // into its DatagramPacket.
        out.add(new PackageDataWithAddress(msg.recipient(), msg.sender(), MessageDecoder.read(msg.content())));
    }
}
