/*
 * Supplies the initial values of a TCP task's fields as Function0 factories; each invoke builds a
 * new object, so tasks never share their flags, states, executors or queues.
 */
package app.server;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.network.NotExecuteState;
import kotlin.jvm.functions.Function0;

/**
 * Initial values of a TCP task's lazy fields.
 */
public final class ServerTaskLazyValues {
    public static final Function0<Object> EXECUTED = () -> new AtomicBoolean(false);
    public static final Function0<Object> STATE = () -> new AtomicReference<>(NotExecuteState.INSTANCE);
    /**
     * Invoke returns Object, so callers must cast; TcpClientTask casts this one to Executor.
     */
    public static final Function0<Object> EXECUTOR = Executors::newCachedThreadPool;
    public static final Function0<Object> QUEUE = LinkedBlockingDeque::new;
    public static final Function0<Object> CHILD_TASKS = LinkedBlockingDeque::new;

    private ServerTaskLazyValues() {
    }
}
