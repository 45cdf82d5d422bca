/*
 * Runnable contract for a socket task. Callers hand it a Message or PackageDataWithAddress with a
 * ResultCallback, drive it through start, runTask and cancel, and attach ConnectionListener
 * objects. It exposes its LinkedBlockingDeque, its TaskStatus holder and its executed flag as the
 * live objects. Callers and implementations therefore share that state directly rather than
 * through copies.
 */
package app.network;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public interface SocketTask extends Runnable {
    public void executeWithAddress(
        PackageDataWithAddress data,
        ResultCallback callback
    );

    public void execute(
        Message data,
        ResultCallback callback
    );

    public TaskStatus getCurrentState();

    public void runTask();

    public void start();

    public void cancel();

    public void notifyState(TaskStatus state);

    /**
     * Takes the sender before the receiver, the same order as ConnectionListener.onPacketReceived.
     */
    public void notifyPacketReceived(
        InetSocketAddress senderAddress,
        InetSocketAddress receiverAddress,
        Message packet
    );

    public void addListener(ConnectionListener listener);

    public void removeListener(ConnectionListener listener);

    public LinkedBlockingDeque getQueue();
    public AtomicReference getState();
    /**
     * Returns the AtomicBoolean itself, so callers can change it; hasExecuted gives only a plain
     * boolean.
     */
    public AtomicBoolean isExecuted();

    public boolean hasExecuted();
}
