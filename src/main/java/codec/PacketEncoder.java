/*
 * Writes a message as a datagram with a fixed header. It takes the addresses from the message and
 * passes the buffer on to the datagram packet.
 */
package codec;

import app.network.PackageDataWithAddress;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

/**
 * Writes a message with its addresses as one datagram: type (int32), message id (int64), body.
 */
public final class PacketEncoder extends MessageToMessageEncoder<PackageDataWithAddress> {
    @Override
    protected void encode(ChannelHandlerContext ctx, PackageDataWithAddress msg, List<Object> out) {
        // The header is 12 bytes: int 4 plus long 8. A 100-byte body gives a 112-byte buffer.
        ByteBuf buf = ctx.alloc().buffer(12 + msg.data.body.length);
        buf.writeInt(msg.data.type);
        buf.writeLong(msg.data.messageId);
        buf.writeBytes(msg.data.body);
        // Netty's order is recipient, then sender.
        out.add(new DatagramPacket(buf, msg.receiverAddress, msg.senderAddress));
    }
}
