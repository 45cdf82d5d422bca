/*
 * Loads the list of items received on the transfer row `$id`, as one coroutine step. invokeSuspend
 * runs GetTransferReceiveCoroutine inline to get that row's transferReceive JSON, then turns it
 * into a list with TransferViewModel.parseListOrEmpty. create and invoke follow the SuspendLambda
 * pattern: each invoke builds a fresh instance bound to the caller's continuation and starts it
 * with Unit.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.reflect.ViewFinder;

/**
 * The items received on the row with this id (its transferReceive list).
 */
public final class FetchListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferViewModel this$0;
    public final int $id;

    public FetchListCoroutine(TransferViewModel transferViewModel, int i6) {
        // Used when the step is only a value to be invoked later; create supplies the real
        // continuation.
        this(transferViewModel, i6, null);
    }

    public FetchListCoroutine(TransferViewModel transferViewModel, int i6, Continuation continuation) {
        // Arity 2 matches Function2's two parameters, the scope and the continuation.
        super(2, continuation);
        this.this$0 = transferViewModel;
        this.$id = i6;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchListCoroutine(this.this$0, this.$id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchListCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The inner step is run by calling invokeSuspend directly, not launched.
        String json = (String) new GetTransferReceiveCoroutine(this.this$0.repository, this.$id, null).invokeSuspend(Unit.INSTANCE);
        return TransferViewModel.parseListOrEmpty(this.this$0, json);
    }
}
