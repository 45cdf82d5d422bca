package app.transfer;

import app.reflect.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that writes the speed text onto the currently selected transfer item. The text
 * arrives as the first lambda argument and is kept in fileName by create.
 */
public final class TransferNameUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadingFilesDialogFragment viewModel;
    public Object fileName;

    public TransferNameUpdater(DownloadingFilesDialogFragment downloadingFilesDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = downloadingFilesDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TransferNameUpdater transferNameUpdater = new TransferNameUpdater(this.viewModel, continuation);
        transferNameUpdater.fileName = obj;
        return transferNameUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((TransferNameUpdater) create((String) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        String str = (String) this.fileName;
        DownloadingFilesDialogFragment downloadingFilesDialogFragment = this.viewModel;
        // A speed reported before any file has started has no row to go to.
        if (downloadingFilesDialogFragment.getTransferProgress() < 0) {
            return Unit.INSTANCE;
        }
        TransferItem transferItem = (TransferItem) downloadingFilesDialogFragment.getRecevierList().get(downloadingFilesDialogFragment.getTransferProgress());
        transferItem.getClass();
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        transferItem.speedString = str;
        return Unit.INSTANCE;
    }
}
