/*
 * Sets up each connection the server accepts. It wraps the channel in a TcpSocketTask, queues that
 * task in the server's child-task deque and subscribes the server to its state. It then builds the
 * channel pipeline, and only after that starts the task and hands it to the server's executor
 * factory.
 */
package app.server;

import handler.MessageDecoder;
import handler.MessageEncoder;
import handler.TaskChannelHandler;

import app.network.SocketTaskDefaults;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class ChildChannelInitializer extends ChannelInitializer {
    public final TcpServerTask server;

    public ChildChannelInitializer(TcpServerTask serverTask) {
        this.server = serverTask;
    }

    @Override
    public final void initChannel(Channel channel) {
        // The cast assumes the server runs on NIO socket channels; any other channel type throws
        // ClassCastException here.
        NioSocketChannel nioSocketChannel = (NioSocketChannel) channel;
        TcpServerTask tcpServerTask = this.server;
        TcpSocketTask tcpSocketTask = new TcpSocketTask(tcpServerTask, nioSocketChannel);
        ((LinkedBlockingDeque) tcpServerTask.childTasksLazy.getValue()).add(tcpSocketTask);
        // the server listens to the state of each accepted connection
        SocketTaskDefaults.addListener(tcpSocketTask, tcpServerTask);
        // Only reader idleness longer than the server timeout, in milliseconds, is signalled,
        // since the zero write and all-idle times disable those checks. Inbound bytes go through
        // the idle check, the framer that strips the 4-byte length, the message decoder and the
        // handler. Outbound messages are encoded before the prepender adds their length.
        ChannelPipeline pipeline = nioSocketChannel.pipeline();
        // A frame holds one message (a file chunk or a file list); a longer one fails the connection
        // instead of being buffered.
        pipeline.addLast(new IdleStateHandler(tcpServerTask.timeout, 0L, 0L, TimeUnit.MILLISECONDS)).addLast(new LengthFieldBasedFrameDecoder(16 * 1024 * 1024, 0, 4, 0, 4)).addLast(new LengthFieldPrepender(4)).addLast(new MessageDecoder()).addLast(new MessageEncoder()).addLast(new TaskChannelHandler(tcpSocketTask, nioSocketChannel, false));
        tcpSocketTask.start();
        tcpServerTask.executorFactory.invoke(tcpSocketTask);
    }
}
