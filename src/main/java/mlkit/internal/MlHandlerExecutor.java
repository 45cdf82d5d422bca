/*
 * Single-instance executor that posts each runnable to the shared MLHandler handler, starting that
 * thread on first use.
 */
package mlkit.internal;

import java.util.concurrent.Executor;

public enum MlHandlerExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        MlHandler.getInstance().handler.post(runnable);
    }
}
