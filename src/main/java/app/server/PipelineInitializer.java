/*
 * Builds the pipeline for a channel owned by a TcpClientTask, with the same framing as the server
 * side: a reader-idle timeout, 4-byte length-prefixed frames of up to 16 MiB, the message codec
 * and a TaskChannelHandler bound to the client task. Unlike the server initializer, it creates,
 * queues and starts no task.
 */
package app.server;

import handler.MessageDecoder;
import handler.MessageEncoder;
import handler.TaskChannelHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public final class PipelineInitializer extends ChannelInitializer {
    public final TcpClientTask owner;

    public PipelineInitializer(TcpClientTask task) {
        this.owner = task;
    }

    @Override
    public final void initChannel(Channel channel) {
        NioSocketChannel nioSocketChannel = (NioSocketChannel) channel;
        ChannelPipeline pipeline = nioSocketChannel.pipeline();
        // The task timeout is read as milliseconds. Handlers run inbound in the order they are
        // added, and outbound in reverse, so the encoder runs before the length is prepended.
        TcpClientTask task = this.owner;
        // A frame holds one message (a file chunk or a file list); a longer one fails the connection
        // instead of being buffered.
        pipeline.addLast(new IdleStateHandler(task.timeout, 0L, 0L, TimeUnit.MILLISECONDS)).addLast(new LengthFieldBasedFrameDecoder(16 * 1024 * 1024, 0, 4, 0, 4)).addLast(new LengthFieldPrepender(4)).addLast(new MessageDecoder()).addLast(new MessageEncoder()).addLast(new TaskChannelHandler(task, nioSocketChannel, false));
    }
}
