/*
 * Single-step coroutine that tests one connection status. create stores the ConnectionStatus it is
 * given in value, and invokeSuspend returns Boolean.TRUE only when that status equals
 * ConnectionStatusIdle.instance.
 */
package app.transfer;

public final class ComparePairCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;

    public ComparePairCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ComparePairCoroutine coroutine = new ComparePairCoroutine(continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Unlike the launch-style bodies, invoke returns the result of invokeSuspend, so the
        // Boolean reaches the caller; an argument that is not a ConnectionStatus fails the cast
        // with ClassCastException.
        return ((ComparePairCoroutine) create((ConnectionStatus) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual((ConnectionStatus) this.value, ConnectionStatusIdle.instance));
    }
}
