/*
 * Connects a Netty channel to its SocketTask. Connection, failure and idle events become state
 * notifications, and each inbound message goes to the task with its sender and receiver addresses.
 * Other user events continue down the pipeline.
 */
package handler;

import app.network.ConnectionActive;
import app.network.ErrorState;
import app.network.Message;
import app.network.PackageDataWithAddress;
import app.network.SocketTask;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;

import java.net.InetSocketAddress;

/**
 * Last handler of a task's pipeline: reports the channel's activity, errors and idle timeout to
 * the task and hands it each received message with its addresses.
 */
public class TaskChannelHandler extends ChannelInboundHandlerAdapter {
    public final SocketTask task;
    public final Channel channel;
    public final boolean datagram;

    public TaskChannelHandler(SocketTask task, Channel channel, boolean datagram) {
        this.task = task;
        this.channel = channel;
        this.datagram = datagram;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // The task hears of the connection before later handlers see channelActive.
        task.notifyState(new ConnectionActive(channel));
        super.channelActive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        // A PackageDataWithAddress brings its own sender and receiver. A bare Message takes the
        // channel's remote and local addresses, cast to InetSocketAddress.
        if (msg instanceof PackageDataWithAddress) {
            PackageDataWithAddress data = (PackageDataWithAddress) msg;
            task.notifyPacketReceived(data.senderAddress, data.receiverAddress, data.data);
        } else if (msg instanceof Message) {
            task.notifyPacketReceived((InetSocketAddress) channel.remoteAddress(), (InetSocketAddress) channel.localAddress(), (Message) msg);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Any IdleStateEvent counts, whichever idle state it reports; the task gets a
        // TimeoutException and the channel closes.
        if (evt instanceof IdleStateEvent) {
            task.notifyState(new ErrorState(new java.util.concurrent.TimeoutException("Read idle timeout")));
            ctx.close();
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // The cause is not passed further down the pipeline; the task gets it as an ErrorState and
        // the channel closes.
        task.notifyState(new ErrorState(cause));
        ctx.close();
    }
}
