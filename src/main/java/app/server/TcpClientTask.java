/*
 * Runs one client TCP connection over Netty. Start hands the task to its own cached thread pool,
 * and run delegates to SocketTaskDefaults.runOnce. RunTask connects, blocks until the channel
 * closes, then leaves ConnectionClosed or an ErrorState as the final state. Listeners, state
 * dispatch and message sending are delegated to SocketTaskDefaults, working on the executed flag,
 * state and queue this class exposes.
 */
package app.server;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Objects;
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

/**
 * A TCP connection to a server; PipelineInitializer sets up its channel.
 */
public final class TcpClientTask implements SocketTask {
    public final InetAddress serverAddress;
    public final int serverPort;
    public final long timeout;
    /**
     * A cached thread pool from ServerTaskLazyValues; it runs this task in start and also lends
     * the single Netty event-loop thread in runTask.
     */
    public final Executor executor = (Executor) ServerTaskLazyValues.EXECUTOR.invoke();
    public final AtomicBoolean executed = new AtomicBoolean(false);
    public final AtomicReference<TaskStatus> state = new AtomicReference<>(NotExecuteState.INSTANCE);
    public final LinkedBlockingDeque queue = new LinkedBlockingDeque();

    public TcpClientTask(InetAddress serverAddress, int serverPort, long timeout) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.timeout = timeout;
    }

    @Override
    public void cancel() {
        SocketTaskDefaults.cancel(this);
    }

    @Override
    public AtomicReference getState() {
        return state;
    }

    @Override
    public AtomicBoolean isExecuted() {
        return executed;
    }

    @Override
    public boolean hasExecuted() {
        return executed.get();
    }

    @Override
    public LinkedBlockingDeque getQueue() {
        return queue;
    }

    @Override
    public void notifyState(TaskStatus taskStatus) {
        SocketTaskDefaults.dispatchState(this, taskStatus);
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        SocketTaskDefaults.removeListener(this, listener);
    }

    @Override
    public void addListener(ConnectionListener listener) {
        SocketTaskDefaults.addListener(this, listener);
    }

    @Override
    public void notifyPacketReceived(InetSocketAddress address, InetSocketAddress address1, Message message) {
        SocketTaskDefaults.dispatchPacket(this, message, address, address1);
    }

    @Override
    public void run() {
        SocketTaskDefaults.runOnce(this);
    }

    @Override
    public void runTask() {
        ConnectionClosed connectionClosed = ConnectionClosed.INSTANCE;
        // One event-loop thread, taken from executor; the finally block shuts it down however the
        // connection ends.
        NioEventLoopGroup group = new NioEventLoopGroup(1, executor);
        try {
            // The connect attempt gives up after 5000 ms, which surfaces as an exception in the
            // catch below.
            Bootstrap bootstrap = new Bootstrap().group(group).channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                    .handler(new PipelineInitializer(this));
            // Sync blocks until connected and throws when the connect fails, so a failed connect
            // goes straight to the catch.
            Channel channel = bootstrap.connect(new InetSocketAddress(serverAddress, serverPort)).sync().channel();
            // If the state already became ConnectionClosed while connecting, the channel is closed
            // at once, so the closeFuture wait below returns immediately.
            if (Objects.equals(connectionClosed, SocketTaskDefaults.currentState(this))) {
                channel.close();
            }
            // Blocks this pool thread for the life of the connection.
            channel.closeFuture().sync();
            // A close that follows an ErrorState keeps the error as the final state; any other
            // close reports ConnectionClosed.
            if (!(SocketTaskDefaults.currentState(this) instanceof ErrorState)) {
                SocketTaskDefaults.dispatchState(this, connectionClosed);
            }
        } catch (Throwable th) {
            // An exception raised once the state is ConnectionClosed counts as part of closing and
            // is not reported; any other becomes an ErrorState carrying it.
            if (!Objects.equals(SocketTaskDefaults.currentState(this), connectionClosed)) {
                SocketTaskDefaults.dispatchState(this, new ErrorState(th));
            }
        } finally {
            group.shutdownGracefully();
        }
    }

    @Override
    public void start() {
        // Returns at once; all connection work runs on an executor thread.
        executor.execute(this);
    }

    @Override
    public void execute(Message message, ResultCallback callback) {
        SocketTaskDefaults.send(this, message, callback);
    }

    @Override
    public void executeWithAddress(PackageDataWithAddress data, ResultCallback callback) {
        // Address-tagged data is refused through callback.onError rather than by throwing, so
        // callers always get an answer.
        callback.onError("Tcp not support send udp data");
    }

    @Override
    public TaskStatus getCurrentState() {
        return SocketTaskDefaults.currentState(this);
    }
}
