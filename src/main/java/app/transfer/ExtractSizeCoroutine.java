/*
 * Single-step coroutine that maps a FileTransferDialogState to its speedString. create keeps the
 * state in value, and invoke casts the argument to that type and returns what invokeSuspend
 * yields, so the string itself comes back to the caller.
 */
package app.transfer;

public final class ExtractSizeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;

    public ExtractSizeCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ExtractSizeCoroutine coroutine = new ExtractSizeCoroutine(continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ExtractSizeCoroutine) create((FileTransferDialogState) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, in which case no field is read.
        kotlin.ResultKt.throwOnFailure(obj);
        return ((FileTransferDialogState) this.value).speedString;
    }
}
