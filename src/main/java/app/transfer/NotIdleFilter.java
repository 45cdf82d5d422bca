/*
 * Predicate over ConnectionStatus values: invokeSuspend answers true for any status other than
 * ConnectionStatusIdle.instance, so a filter using it drops idle statuses. create keeps the status
 * in L$0 and the check runs without suspending.
 */
package app.transfer;


public final class NotIdleFilter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;

    public NotIdleFilter(kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        final NotIdleFilter transporterFragment$bindStates$2$1 = new NotIdleFilter(continuation2);
        transporterFragment$bindStates$2$1.L$0 = obj;
        return transporterFragment$bindStates$2$1;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((NotIdleFilter) create((ConnectionStatus) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // areEqual compares through equals, so a separate status object equal to the idle instance
        // also counts as idle; a null status counts as not idle.
        return !kotlin.jvm.internal.Intrinsics.areEqual((ConnectionStatus)this.L$0, ConnectionStatusIdle.instance);
    }
}
