package app.transfer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * Puts each speed text the flow emits (ItemCountMapper gives the state's speedString) on the
 * current transfer item.
 */
public final class ItemNameSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final FileTransporterState state;

    public ItemNameSetter(FileTransporterState fileTransporterState, Continuation continuation2) {
        super(2, continuation2);
        this.state = fileTransporterState;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        ItemNameSetter fileTransporterFragment$fileNameFlow$1 = new ItemNameSetter(this.state, continuation2);
        fileTransporterFragment$fileNameFlow$1.L$0 = obj;
        return fileTransporterFragment$fileNameFlow$1;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ItemNameSetter) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String fileName = (String) this.L$0;
        FileTransporterState fileTransporterState = this.state;
        // A speed reported before any file has started has no row to go to.
        if (fileTransporterState.selectedPosition < 0) {
            return Unit.INSTANCE;
        }
        TransferItem currentItem = (TransferItem) fileTransporterState.files.get(fileTransporterState.selectedPosition);
        currentItem.getClass();
        // Rejects a null text before it is stored, because speedString takes no null.
        Intrinsics.checkNotNullParameter(fileName, "<set-?>");
        currentItem.speedString = fileName;
        return Unit.INSTANCE;
    }
}
