/*
 * Single-step coroutine that classifies one ConnectionStatus. create stores the status in value,
 * and invoke casts its argument, builds the instance and passes back the Boolean that
 * invokeSuspend returns.
 */
package app.transfer;

/**
 * True only when the status is ConnectedState; a null status yields false.
 */
public final class IsTransporterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set once by create and read only by invokeSuspend; the instance used to call create leaves
     * it null.
     */
    public Object value;

    public IsTransporterCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IsTransporterCoroutine coroutine = new IsTransporterCoroutine(continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((IsTransporterCoroutine) create((ConnectionStatus) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the type test.
        kotlin.ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(((ConnectionStatus) this.value) instanceof ConnectedState);
    }
}
