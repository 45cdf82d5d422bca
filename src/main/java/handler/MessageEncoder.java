package handler;

import app.network.Message;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Writes a Message as type (int32), message id (int64) and body; the frame length is prepended
 * after it.
 */
public final class MessageEncoder extends MessageToByteEncoder<Message> {
    @Override
    protected void encode(ChannelHandlerContext ctx, Message msg, ByteBuf out) {
        // Order must match MessageDecoder.read: 12-byte header, then body. A 5-byte body makes 17
        // bytes.
        out.writeInt(msg.type);
        out.writeLong(msg.messageId);
        out.writeBytes(msg.body);
    }
}
