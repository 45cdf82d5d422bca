/*
 * Lazily starts one background HandlerThread named MLHandler and keeps a handler bound to its
 * looper. submitTask wraps a Callable and a fresh TaskCompletionSource into a runnable, hands it
 * to MlHandlerExecutor and returns the source's task at once, without waiting for the work.
 */
package mlkit.internal;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class MlHandler {
    public static MlHandler handlerInstance;
    public static final Object lock = new Object();
    public final zza handler;

    public MlHandler(Looper looper) {
        handler = new zza(looper);
    }

    public static MlHandler getInstance() {
        MlHandler mLHandler;
        synchronized (lock) {
            // The check and the creation happen under the lock, so concurrent first calls start
            // only one thread.
            if (handlerInstance == null) {
                HandlerThread thread = new HandlerThread("MLHandler", 9);
                // The thread must be started before getLooper, which waits for the looper to exist
                // and returns null for a thread that is not alive.
                thread.start();
                handlerInstance = new MlHandler(thread.getLooper());
            }
            mLHandler = handlerInstance;
        }
        return mLHandler;
    }

    public static <ResultT> Task<ResultT> submitTask(Callable<ResultT> callable) {
        TaskCompletionSource<ResultT> taskCompletionSource = new TaskCompletionSource<>();
        MlHandlerExecutor.INSTANCE.execute(new androidx.appcompat.widget.j_2(callable, taskCompletionSource, 14));
        return taskCompletionSource.getTask();
    }
}
