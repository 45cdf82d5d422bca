/*
 * Static helpers that work on the state a SocketTask exposes: a listener queue, an atomic current
 * TaskStatus and an executed flag. Every state change goes through dispatchState, which notifies
 * the queue. cancel and send read the current state to find the open channel.
 */
package app.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

import java.net.InetSocketAddress;

/**
 * The shared behaviour of every SocketTask: listeners, state changes, the run-once guard, cancel
 * and sending on the active channel.
 */
public final class SocketTaskDefaults {
    private SocketTaskDefaults() {
    }

    public static void addListener(SocketTask task, ConnectionListener listener) {
        task.getQueue().add(listener);
    }

    public static void removeListener(SocketTask task, ConnectionListener listener) {
        task.getQueue().remove(listener);
    }

    @SuppressWarnings("unchecked")
    public static void dispatchState(SocketTask task, TaskStatus state) {
        // Swaps in the new state and returns the old one in one step; an equal state notifies no
        // one, so a second cancel stays silent.
        TaskStatus old = (TaskStatus) task.getState().getAndSet(state);
        if (old != null && old.equals(state)) {
            return;
        }
        for (Object listener : task.getQueue()) {
            ((ConnectionListener) listener).onStateChanged(task, state);
        }
    }

    public static TaskStatus currentState(SocketTask task) {
        return (TaskStatus) task.getState().get();
    }

    public static void dispatchPacket(SocketTask task, Message message, InetSocketAddress senderAddress, InetSocketAddress receiverAddress) {
        for (Object listener : task.getQueue()) {
            ((ConnectionListener) listener).onPacketReceived(task, message, senderAddress, receiverAddress);
        }
    }

    /** Runs the task once; a second run is ignored. */
    public static void runOnce(SocketTask task) {
        // compareAndSet lets exactly one caller through, even when several race.
        if (task.isExecuted().compareAndSet(false, true)) {
            task.runTask();
        }
    }

    /** Closes the active channel; a task that never became active ends closed. */
    public static void cancel(SocketTask task) {
        // The state is read before it turns closed, so an active channel can still be closed;
        // listeners hear of the closing first.
        TaskStatus state = currentState(task);
        dispatchState(task, ConnectionClosed.INSTANCE);
        if (state instanceof ConnectionActive) {
            ((ConnectionActive) state).channel.close();
        }
    }

    public static void send(SocketTask task, Object data, ResultCallback callback) {
        TaskStatus state = currentState(task);
        // Nothing is written unless the task is active; the error message names the current state.
        if (!(state instanceof ConnectionActive)) {
            callback.onError("Wrong state: " + state);
            return;
        }
        Channel channel = ((ConnectionActive) state).channel;
        channel.writeAndFlush(data).addListener((ChannelFuture future) -> {
            if (future.isSuccess()) {
                callback.onSuccess();
            } else {
                Throwable cause = future.cause();
                // A failure with no cause reports Send fail; a cause with no message reports null.
                callback.onError(cause == null ? "Send fail" : String.valueOf(cause.getMessage()));
            }
        });
    }
}
