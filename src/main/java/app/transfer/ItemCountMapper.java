/*
 * Maps each FileTransferDialogState passed to invoke to its speedString text, reading nothing else
 * from the state. create stores the state in L$0 and invokeSuspend reads it back once, returning
 * without suspending.
 */
package app.transfer;


public final class ItemCountMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;

    public ItemCountMapper(kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        final ItemCountMapper transporterFragment$bindStates$$inlined$mapNotNull$1$2 = new ItemCountMapper(continuation2);
        transporterFragment$bindStates$$inlined$mapNotNull$1$2.L$0 = obj;
        return transporterFragment$bindStates$$inlined$mapNotNull$1$2;
    }

    public final Object invoke(Object o, Object o2) {
        // Casts the first argument to FileTransferDialogState, so any other type throws
        // ClassCastException here.
        return ((ItemCountMapper) create((FileTransferDialogState) o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // A null speedString is returned as it is.
        return ((FileTransferDialogState)this.L$0).speedString;
    }
}
