/*
 * Turns each FileTransferDialogState into a Pair of its transferFile Optional and its process
 * count boxed as a Long, so the next step gets the file and its progress together. invoke builds a
 * fresh instance holding the state in L$0 and runs invokeSuspend at once, which never suspends.
 */
package app.transfer;

import java.util.Optional;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FileExploreMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state passed to create; invokeSuspend reads it back once.
     */
    public Object L$0;

    public FileExploreMapper(Continuation continuation2) {
        super(2, continuation2);
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        final FileExploreMapper transporterFragment$bindStates$5 = new FileExploreMapper(continuation2);
        transporterFragment$bindStates$5.L$0 = obj;
        return transporterFragment$bindStates$5;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FileExploreMapper) create((FileTransferDialogState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resumed result before the state is read.
        kotlin.ResultKt.throwOnFailure(o);
        final FileTransferDialogState fileTransferDialogState = (FileTransferDialogState)this.L$0;
        final Optional transferFile = fileTransferDialogState.transferFile;
        return new Pair(transferFile, new Long(fileTransferDialogState.process));
    }
}
