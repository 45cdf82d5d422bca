/*
 * Single-step coroutine that snapshots a FileTransferDialogState into a Pair. create keeps the
 * state in input. invokeSuspend returns the state's transferFile Optional as the first element and
 * its process, boxed as a Long, as the second, and invoke hands that Pair back to the caller.
 */
package app.transfer;

import java.util.Optional;

public final class SnapshotMapperCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object input;

    public SnapshotMapperCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SnapshotMapperCoroutine coroutine = new SnapshotMapperCoroutine(continuation);
        coroutine.input = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SnapshotMapperCoroutine) create((FileTransferDialogState) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FileTransferDialogState fileTransferDialogState = (FileTransferDialogState) this.input;
        // The Optional is passed through as it is, so an empty one stays empty in the pair.
        Optional transferFile = fileTransferDialogState.transferFile;
        // Boxing lets the primitive process sit in the Pair, whose slots hold objects.
        Long process = new Long(fileTransferDialogState.process);
        return new kotlin.Pair(transferFile, process);
    }
}
