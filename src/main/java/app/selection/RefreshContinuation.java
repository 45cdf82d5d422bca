/*
 * Coroutine body that calls refresh on a CloneViewModel once per invocation and returns Unit.
 * invoke builds a fresh copy through create and runs it immediately with Unit.
 */
package app.selection;

import app.reflect.ViewFinder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CloneViewModel viewModel;

    public RefreshContinuation(CloneViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // If ViewFinder.throwOnFailure throws here, refresh does not run.
        ViewFinder.throwOnFailure(result);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // A new instance per run, bound to the same view model.
        return new RefreshContinuation(this.viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((RefreshContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
