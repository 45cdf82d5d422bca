/*
 * Wraps one accepted Netty TCP channel as a SocketTask that runs on the executor borrowed from the
 * server task. It keeps its own executed flag, a state reference starting at NotExecuteState, and
 * a queue, all handed to SocketTaskDefaults through the interface getters. start() queues the task
 * on the executor; runTask then waits for the channel to close and reports ConnectionClosed, or
 * ErrorState on failure. Messages are sent through SocketTaskDefaults.send, while address-targeted
 * data is rejected.
 */
package app.server;

import io.netty.channel.socket.nio.NioSocketChannel;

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

public final class TcpSocketTask implements SocketTask {
    public final Executor executor;
    public final NioSocketChannel socket;
    public final AtomicBoolean executed = new AtomicBoolean(false);
    /**
     * Starts at NotExecuteState and changes only through SocketTaskDefaults.dispatchState, which
     * notifyState and runTask use.
     */
    public final AtomicReference<TaskStatus> state = new AtomicReference<>(NotExecuteState.INSTANCE);
    public final LinkedBlockingDeque queue = new LinkedBlockingDeque();

    public TcpSocketTask(TcpServerTask serverTask, NioSocketChannel socketChannel) {
        this.socket = socketChannel;
        // Only the server's executor is kept; the server task itself is not stored here.
        this.executor = serverTask.getExecutor();
    }

    @Override
    public final void cancel() {
        SocketTaskDefaults.cancel(this);
    }

    public final Executor getExecutor() {
        return executor;
    }

    @Override
    public final AtomicReference getState() {
        return state;
    }

    @Override
    public final AtomicBoolean isExecuted() {
        return executed;
    }

    @Override
    public final boolean hasExecuted() {
        return executed.get();
    }

    @Override
    public final LinkedBlockingDeque getQueue() {
        return queue;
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
        try {
            // Blocks the calling executor thread for the whole life of the connection, so each
            // running connection task occupies one executor thread until its channel closes.
            this.socket.closeFuture().sync();
            // An ErrorState already recorded is left in place rather than replaced by
            // ConnectionClosed.
            if (!(SocketTaskDefaults.currentState(this) instanceof ErrorState)) {
                SocketTaskDefaults.dispatchState(this, connectionClosed);
            }
        } catch (Throwable th) {
            // A failure after the task reached ConnectionClosed is ignored, keeping the closed
            // state final.
            if (!Objects.equals(SocketTaskDefaults.currentState(this), connectionClosed)) {
                SocketTaskDefaults.dispatchState(this, new ErrorState(th));
            }
        }
    }

    @Override
    public final void start() {
        getExecutor().execute(this);
    }

    @Override
    public final void execute(Message message, ResultCallback callback) {
        // Outgoing messages go through SocketTaskDefaults.send with this task, which supplies the
        // channel, state and queue via its getters.
        SocketTaskDefaults.send(this, message, callback);
    }

    @Override
    public final void executeWithAddress(PackageDataWithAddress data, ResultCallback callback) {
        // A TCP connection has a fixed peer, so data carrying its own target address is refused
        // through the callback.
        callback.onError("Tcp not support send udp data");
    }

    @Override
    public final TaskStatus getCurrentState() {
        return SocketTaskDefaults.currentState(this);
    }
}
