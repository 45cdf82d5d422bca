package net.altevel;

import checks.Intrinsics;

import core.LazyHolder;

import errors.NoBranchMatchedException;

import executors.ExecutorProvider;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.network.ConnectionClosed;
import app.network.ConnectionListener;
import app.network.ErrorState;
import app.network.Message;
import app.network.NotExecuteState;
import app.network.PackageDataWithAddress;
import app.network.ResultCallback;
import app.network.SocketTask;
import app.network.TaskStatus;

/**
 * A SocketTask over UDP that either binds to or connects to its target. TCP-style sends are
 * rejected.
 */
public final class UdpTask implements SocketTask {
    public final boolean broadcast;
    public final AtomicBoolean executed = new AtomicBoolean(false);
    public final LazyHolder executor = new LazyHolder(ExecutorProvider.INSTANCE);
    public final LinkedBlockingDeque queue = new LinkedBlockingDeque();
    public final AtomicReference state;
    public final com.bumptech.glide.c_2 target;

    public UdpTask(com.bumptech.glide.c_2 target) {
        this.target = target;
        // Broadcast is always off, so SO_BROADCAST is set to false.
        this.broadcast = false;
        this.state = new AtomicReference(NotExecuteState.INSTANCE);
    }

    public final Executor getExecutor() {
        return (Executor) this.executor.getValue();
    }

    public void addListener(ConnectionListener connectionListener) {
        com.bumptech.glide.c_2.t0(this, connectionListener);
    }

    public void cancel() {
        com.bumptech.glide.c_2.E0(this);
    }

    public AtomicReference getState() {
        return this.state;
    }

    public TaskStatus getStateValue() {
        return com.bumptech.glide.c_2.U(this);
    }

    public AtomicBoolean isExecuted() {
        return this.executed;
    }

    public boolean isExecutedValue() {
        return ((Boolean) isExecuted().get()).booleanValue();
    }

    public LinkedBlockingDeque getQueue() {
        return this.queue;
    }

    public void notifyState(TaskStatus taskStatus) {
        com.bumptech.glide.c_2.F(this, taskStatus);
    }

    public void removeListener(ConnectionListener connectionListener) {
        com.bumptech.glide.c_2.e(this, connectionListener);
    }

    public void run() {
        com.bumptech.glide.c_2.z0(this);
    }

    public void runTask() {
        ConnectionClosed connectionClosed = ConnectionClosed.INSTANCE;
        // Ten event loop threads run on the task's lazily created executor. The group is shut down
        // on every exit path.
        NioEventLoopGroup nioEventLoopGroup = new NioEventLoopGroup(10, getExecutor());
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(nioEventLoopGroup);
            // SO_REUSEADDR lets the fixed port 2002 be rebound while an earlier socket still holds
            // it.
            bootstrap.channel(NioDatagramChannel.class).option(ChannelOption.SO_BROADCAST, Boolean.valueOf(this.broadcast)).option(ChannelOption.SO_REUSEADDR, Boolean.TRUE).handler(new UdpChannelInitializer(this));
            com.bumptech.glide.c_2 target = this.target;
            Channel channel;
            // Only BindAddress and ConnectAddress are handled. Any other target throws and is
            // reported as an ErrorState.
            if (target instanceof BindAddress) {
                channel = bootstrap.bind(new InetSocketAddress(((BindAddress) target).address, ((BindAddress) target).port)).sync().channel();
            } else {
                if (!(target instanceof ConnectAddress)) {
                    throw new NoBranchMatchedException();
                }
                channel = bootstrap.connect(new InetSocketAddress(((ConnectAddress) target).address, ((ConnectAddress) target).port)).sync().channel();
            }
            // Blocks this thread until the channel closes.
            channel.closeFuture().sync();
            // A close after an error keeps the ErrorState instead of replacing it with
            // ConnectionClosed.
            if (!(com.bumptech.glide.c_2.U(this) instanceof ErrorState)) {
                com.bumptech.glide.c_2.F(this, connectionClosed);
            }
        } catch (Throwable th) {
            try {
                // A failure after the task has already closed is not reported as an error.
                if (!Intrinsics.areEqual(com.bumptech.glide.c_2.U(this), connectionClosed)) {
                    com.bumptech.glide.c_2.F(this, new ErrorState(th));
                }
            } catch (Throwable th2) {
                // If reporting the state fails, the group is still shut down before the exception
                // propagates.
                nioEventLoopGroup.shutdownGracefully();
                throw th2;
            }
        }
        nioEventLoopGroup.shutdownGracefully();
    }

    public void start() {
        // runTask blocks until the channel closes, so it runs on the executor rather than on the
        // caller's thread.
        getExecutor().execute(this);
    }

    public void sendMessage(Message message, ResultCallback resultCallback) {
        // UDP tasks always fail Message sends through the callback instead of throwing.
        resultCallback.onError("Udp not support send tcp data.");
    }

    public void executeWith(PackageDataWithAddress packageDataWithAddress, ResultCallback resultCallback) {
        com.bumptech.glide.c_2.B0(this, packageDataWithAddress, resultCallback);
    }

    public void sendPacket(InetSocketAddress inetSocketAddress, InetSocketAddress inetSocketAddress2, Message message) {
        com.bumptech.glide.c_2.D(this, message, inetSocketAddress, inetSocketAddress2);
    }
}
