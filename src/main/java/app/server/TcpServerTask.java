/*
 * Runs a Netty TCP server bound to bindAddress and port as a SocketTask that accepts connections
 * but sends nothing itself. start() hands the task to its executor, run() goes through
 * SocketTaskDefaults.runOnce, and runTask binds, publishes ConnectionActive, then blocks until the
 * server channel closes and publishes ConnectionClosed or ErrorState. The executed flag, state
 * reference, queue, executor and a deque of child tasks are built lazily from
 * ServerTaskLazyValues. The task is also a ConnectionListener: child tasks it listens to are
 * dropped from the deque once they report a terminal state, and cancel() cancels whatever children
 * remain.
 */
package app.server;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.network.ConnectionActive;
import app.network.ConnectionClosed;
import app.network.ConnectionListener;
import app.network.ErrorState;
import app.network.Message;
import app.network.PackageDataWithAddress;
import app.network.ResultCallback;
import app.network.SocketTask;
import app.network.SocketTaskDefaults;
import app.network.TaskStatus;

public final class TcpServerTask implements SocketTask, ConnectionListener {
    public final InetAddress bindAddress;
    public final int port;
    public final long timeout;
    public final Function1 executorFactory;
    /**
     * Each lazy is created on its first getValue from a ServerTaskLazyValues initializer; the
     * getters below cast them to AtomicBoolean, AtomicReference, Executor and LinkedBlockingDeque.
     */
    public final Lazy executed = LazyKt.lazy(ServerTaskLazyValues.EXECUTED);
    public final Lazy stateRef = LazyKt.lazy(ServerTaskLazyValues.STATE);
    public final Lazy executorLazy = LazyKt.lazy(ServerTaskLazyValues.EXECUTOR);
    public final Lazy queueLazy = LazyKt.lazy(ServerTaskLazyValues.QUEUE);
    public final Lazy childTasksLazy = LazyKt.lazy(ServerTaskLazyValues.CHILD_TASKS);

    public TcpServerTask(InetAddress bindAddress, int port, long timeout, Function1 executorFactory) {
        this.bindAddress = bindAddress;
        this.port = port;
        this.timeout = timeout;
        this.executorFactory = executorFactory;
    }

    @Override
    public final void cancel() {
        SocketTaskDefaults.cancel(this);
        // After the default cancel, every child still in the deque is cancelled and the deque is
        // emptied, so stopping the server also stops its open connections.
        Iterator it = ((LinkedBlockingDeque) this.childTasksLazy.getValue()).iterator();
        while (it.hasNext()) {
            ((SocketTask) it.next()).cancel();
        }
        ((LinkedBlockingDeque) this.childTasksLazy.getValue()).clear();
    }

    /**
     * The same executor is handed to each TcpSocketTask through its constructor, so server and
     * connection tasks share one pool.
     */
    public final Executor getExecutor() {
        return (Executor) this.executorLazy.getValue();
    }

    @Override
    public final AtomicReference getState() {
        return (AtomicReference) this.stateRef.getValue();
    }

    @Override
    public final AtomicBoolean isExecuted() {
        return (AtomicBoolean) this.executed.getValue();
    }

    @Override
    public final boolean hasExecuted() {
        return isExecuted().get();
    }

    @Override
    public final LinkedBlockingDeque getQueue() {
        return (LinkedBlockingDeque) this.queueLazy.getValue();
    }

    @Override
    public final void notifyState(TaskStatus taskStatus) {
        SocketTaskDefaults.dispatchState(this, taskStatus);
    }

    @Override
    public final void removeListener(ConnectionListener listener) {
        SocketTaskDefaults.removeListener(this, listener);
    }

    @Override
    public final void addListener(ConnectionListener listener) {
        SocketTaskDefaults.addListener(this, listener);
    }

    @Override
    public final void notifyPacketReceived(InetSocketAddress address, InetSocketAddress address1, Message message) {
        SocketTaskDefaults.dispatchPacket(this, message, address, address1);
    }

    @Override
    public final void run() {
        SocketTaskDefaults.runOnce(this);
    }

    @Override
    public final void runTask() {
        ConnectionClosed connectionClosed = ConnectionClosed.INSTANCE;
        // One boss loop accepts connections and ten worker loops serve the accepted channels; both
        // groups run their loops on the task's executor.
        NioEventLoopGroup nioEventLoopGroup = new NioEventLoopGroup(1, getExecutor());
        NioEventLoopGroup nioEventLoopGroup2 = new NioEventLoopGroup(10, getExecutor());
        try {
            // SO_REUSEADDR allows binding the port again while old sockets on it are still
            // closing; each accepted channel is set up by a ChildChannelInitializer given this
            // task.
            AbstractBootstrap bootstrap = ((ServerBootstrap) ((ServerBootstrap) new ServerBootstrap().group(nioEventLoopGroup, nioEventLoopGroup2).channel(NioServerSocketChannel.class)).option(ChannelOption.SO_REUSEADDR, Boolean.TRUE)).childHandler(new ChildChannelInitializer(this));
            // sync() waits for the bind and rethrows its failure, for example a port already in
            // use, into the catch below, which reports ErrorState.
            Channel channel = bootstrap.bind(new InetSocketAddress(this.bindAddress, this.port)).sync().channel();
            // a task closed before the bind finished closes the new channel right away
            if (!Objects.equals(connectionClosed, SocketTaskDefaults.currentState(this))) {
                SocketTaskDefaults.dispatchState(this, new ConnectionActive(channel));
            } else {
                channel.close();
            }
            // Blocks this executor thread until the server channel closes; ConnectionClosed is
            // then published unless an ErrorState was already recorded, so an earlier error is not
            // overwritten.
            channel.closeFuture().sync();
            if (!(SocketTaskDefaults.currentState(this) instanceof ErrorState)) {
                SocketTaskDefaults.dispatchState(this, connectionClosed);
            }
        } catch (Throwable th) {
            // A failure arriving after the task already reached ConnectionClosed is not turned
            // into an ErrorState, so a closed task stays closed.
            if (!Objects.equals(SocketTaskDefaults.currentState(this), connectionClosed)) {
                SocketTaskDefaults.dispatchState(this, new ErrorState(th));
            }
        } finally {
            // Runs on success, failure and early close alike, so the event loop threads of both
            // groups are always released.
            nioEventLoopGroup.shutdownGracefully();
            nioEventLoopGroup2.shutdownGracefully();
        }
    }

    @Override
    public final void start() {
        getExecutor().execute(this);
    }

    @Override
    public final void execute(Message message, ResultCallback callback) {
        // The listening channel carries no payload, so both send methods fail at once through the
        // callback without touching the network.
        callback.onError("Server task not support send data");
    }

    @Override
    public final void executeWithAddress(PackageDataWithAddress data, ResultCallback callback) {
        callback.onError("Server task not support send data");
    }

    @Override
    public final TaskStatus getCurrentState() {
        return SocketTaskDefaults.currentState(this);
    }

    @Override
    public final void onPacketReceived(SocketTask socketTask, Message message, InetSocketAddress inetSocketAddress, InetSocketAddress inetSocketAddress2) {
    }

    @Override
    public final void onStateChanged(SocketTask socketTask, TaskStatus taskStatus) {
        // Only terminal states remove a child, so a later cancel() touches only connections that
        // are still live.
        if ((taskStatus instanceof ConnectionClosed) || (taskStatus instanceof ErrorState)) {
            ((LinkedBlockingDeque) this.childTasksLazy.getValue()).remove(socketTask);
        }
    }
}
