/*
 * Turns each frame into a Message, reading fields in MessageEncoder's order.
 */
package handler;

import app.network.Message;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * Reads one length-stripped frame as type (int32), message id (int64) and body.
 */
public final class MessageDecoder extends MessageToMessageDecoder<ByteBuf> {
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
        out.add(read(msg));
    }

    public static Message read(ByteBuf buf) {
        // The 12 header bytes are read big-endian; a frame shorter than that throws
        // IndexOutOfBoundsException.
        int type = buf.readInt();
        long messageId = buf.readLong();
        // Whatever follows the header is the body, so a 12-byte frame yields an empty one.
        byte[] body = new byte[buf.readableBytes()];
        buf.readBytes(body);
        return new Message(type, messageId, body);
    }
}
