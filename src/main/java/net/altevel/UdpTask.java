/*
 * SocketTask that runs one Netty UDP channel, either bound to a local BindAddress or connected to
 * a ConnectAddress, and reports how it ended. start hands the task to a lazily created executor.
 * run, cancel, listener handling, state reads and sending all delegate to SocketTaskDefaults,
 * passing this task, which exposes its state reference, executed flag and queue. runTask builds
 * the event loop and channel, blocks until the channel closes, then dispatches a closed or an
 * error status.
 */
package net.altevel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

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
import app.network.SocketTaskDefaults;
import app.network.TaskStatus;

public final class UdpTask implements SocketTask {
    /**
     * Always false from the only constructor, so SO_BROADCAST is turned off on the channel.
     */
    public final boolean broadcast;
    public final AtomicBoolean executed = new AtomicBoolean(false);
    /**
     * Created on the first getExecutor call. The same executor runs this task in start and
     * supplies the event loop threads in runTask.
     */
    public final Lazy executor = LazyKt.lazy(UdpExecutorProvider.INSTANCE);
    public final LinkedBlockingDeque queue = new LinkedBlockingDeque();
    public final AtomicReference state;
    public final ConnectionType target;

    public UdpTask(ConnectionType target) {
        this.target = target;
        this.broadcast = false;
        // The status starts as NotExecuteState, and getState hands out this same reference.
        this.state = new AtomicReference(NotExecuteState.INSTANCE);
    }

    public final Executor getExecutor() {
        return (Executor) this.executor.getValue();
    }

    public void addListener(ConnectionListener connectionListener) {
        SocketTaskDefaults.addListener(this, connectionListener);
    }

    public void cancel() {
        SocketTaskDefaults.cancel(this);
    }

    public AtomicReference getState() {
        return this.state;
    }

    public TaskStatus getCurrentState() {
        return SocketTaskDefaults.currentState(this);
    }

    public AtomicBoolean isExecuted() {
        return this.executed;
    }

    public boolean hasExecuted() {
        // Reads the shared executed flag rather than a copy, so it reflects changes made through
        // isExecuted.
        return ((Boolean) isExecuted().get()).booleanValue();
    }

    public LinkedBlockingDeque getQueue() {
        return this.queue;
    }

    public void notifyState(TaskStatus taskStatus) {
        SocketTaskDefaults.dispatchState(this, taskStatus);
    }

    public void removeListener(ConnectionListener connectionListener) {
        SocketTaskDefaults.removeListener(this, connectionListener);
    }

    public void run() {
        SocketTaskDefaults.runOnce(this);
    }

    public void runTask() {
        ConnectionClosed connectionClosed = ConnectionClosed.INSTANCE;
        // Ten event loop threads are backed by the task's executor. The group is shut down on
        // every path out of the try, including when reporting an error itself throws.
        NioEventLoopGroup nioEventLoopGroup = new NioEventLoopGroup(10, getExecutor());
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(nioEventLoopGroup);
            // SO_REUSEADDR lets the socket use an address that another socket still holds or has
            // recently released.
            bootstrap.channel(NioDatagramChannel.class).option(ChannelOption.SO_BROADCAST, Boolean.valueOf(this.broadcast)).option(ChannelOption.SO_REUSEADDR, Boolean.TRUE).handler(new UdpChannelInitializer(this));
            ConnectionType target = this.target;
            Channel channel;
            // A BindAddress listens on its local address and port, and a ConnectAddress fixes the
            // remote peer. Any other ConnectionType throws NoWhenBranchMatchedException, which the
            // catch below reports as an error.
            if (target instanceof BindAddress) {
                channel = bootstrap.bind(new InetSocketAddress(((BindAddress) target).address, ((BindAddress) target).port)).sync().channel();
            } else {
                if (!(target instanceof ConnectAddress)) {
                    throw new NoWhenBranchMatchedException();
                }
                channel = bootstrap.connect(new InetSocketAddress(((ConnectAddress) target).address, ((ConnectAddress) target).port)).sync().channel();
            }
            // Blocks this thread until the channel closes, so runTask holds an executor thread for
            // the whole life of the channel.
            channel.closeFuture().sync();
            // A normal close is reported as ConnectionClosed unless an ErrorState is already set,
            // so an earlier failure is not replaced.
            if (!(SocketTaskDefaults.currentState(this) instanceof ErrorState)) {
                SocketTaskDefaults.dispatchState(this, connectionClosed);
            }
        } catch (Throwable th) {
            try {
                // Failures become an ErrorState unless the status is already ConnectionClosed, for
                // example when dispatching that closed status was what threw.
                if (!Intrinsics.areEqual(SocketTaskDefaults.currentState(this), connectionClosed)) {
                    SocketTaskDefaults.dispatchState(this, new ErrorState(th));
                }
            } catch (Throwable th2) {
                nioEventLoopGroup.shutdownGracefully();
                throw th2;
            }
        }
        nioEventLoopGroup.shutdownGracefully();
    }

    public void start() {
        getExecutor().execute(this);
    }

    /**
     * This task only sends addressed datagrams, so a plain message always fails through the
     * callback with a fixed message.
     */
    public void execute(Message message, ResultCallback resultCallback) {
        resultCallback.onError("Udp not support send tcp data.");
    }

    public void executeWithAddress(PackageDataWithAddress packageDataWithAddress, ResultCallback resultCallback) {
        SocketTaskDefaults.send(this, packageDataWithAddress, resultCallback);
    }

    public void notifyPacketReceived(InetSocketAddress inetSocketAddress, InetSocketAddress inetSocketAddress2, Message message) {
        SocketTaskDefaults.dispatchPacket(this, message, inetSocketAddress, inetSocketAddress2);
    }
}
