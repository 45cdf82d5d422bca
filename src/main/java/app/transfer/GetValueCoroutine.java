/*
 * Single-step coroutine that maps a FileTransferDialogState to its transferFile. create saves the
 * state in value, and invoke returns the result of invokeSuspend, so the field's content goes
 * straight back to the caller.
 */
package app.transfer;

public final class GetValueCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;

    public GetValueCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        GetValueCoroutine coroutine = new GetValueCoroutine(continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The argument must be a FileTransferDialogState or null; null passes the cast but makes
        // invokeSuspend throw NullPointerException on the field read.
        return ((GetValueCoroutine) create((FileTransferDialogState) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return ((FileTransferDialogState) this.value).transferFile;
    }
}
