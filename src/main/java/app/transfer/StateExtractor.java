/*
 * Suspend mapping function that takes a ReceiverState and returns its status field; create stores
 * the argument in value, and invokeSuspend reads it back without suspending.
 */
package app.transfer;

import app.reflect.ViewFinder;

public final class StateExtractor extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;

    public StateExtractor(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        StateExtractor lambda = new StateExtractor(continuation);
        // The incoming ReceiverState is kept here because invokeSuspend receives only the resume
        // result, not this argument.
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateExtractor) create((ReceiverState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        return ((ReceiverState) this.value).status;
    }
}
