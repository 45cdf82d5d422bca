/*
 * Coroutine body that moves the current-row marker of a DownloadingFilesDialogFragment to the file
 * just reported and redraws the affected rows. The marker lives in the fragment, through
 * getTransferProgress and setTransferProgress, so successive runs share it. Each run with a
 * present file redraws the previous row, stores the new row from TransferSteps.rowOf and redraws
 * that row. An empty Optional only logs and changes nothing.
 */
package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.util.Optional;

public final class ReceiverProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The Optional file given to create, unwrapped with orElse(null), so an empty one reads as
     * null.
     */
    public Object result;
    public final DownloadingFilesDialogFragment fragment;

    public ReceiverProgressCoroutine(DownloadingFilesDialogFragment downloadingFilesDialogFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = downloadingFilesDialogFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ReceiverProgressCoroutine receiverProgressCoroutine = new ReceiverProgressCoroutine(this.fragment, continuation);
        receiverProgressCoroutine.result = obj;
        return receiverProgressCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Unit is returned whatever invokeSuspend produces.
        ReceiverProgressCoroutine coroutine = (ReceiverProgressCoroutine) create((Optional) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (((FileExploreFile) ((Optional) this.result).orElse(null)) != null) {
            DownloadingFilesDialogFragment fragment = this.fragment;
            int index = fragment.getTransferProgress();
            // -1 means nothing is selected yet. The first file selects its row without refreshing an
            // old row; later files refresh the old row and then select their own row.
            if (index == -1) {
                fragment.setTransferProgress(TransferSteps.rowOf(fragment.getRecevierList(), (FileExploreFile) ((Optional) this.result).get()));
            } else {
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.recevierAdapter;
                if (adapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recevierAdapter");
                    throw null;
                }
                adapter.notifyItemChanged(index);
                // The row is looked up by the file, so a file whose start was never seen is skipped
                // over rather than shifting every later row.
                fragment.setTransferProgress(TransferSteps.rowOf(fragment.getRecevierList(), (FileExploreFile) ((Optional) this.result).get()));
            }
            // This check runs in both branches, so even the first file needs the adapter set,
            // although the earlier check is skipped for it.
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.recevierAdapter;
            if (adapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recevierAdapter");
                throw null;
            }
            // Example: with the marker at 2 and the file in row 4, row 2 is redrawn, the marker
            // becomes 4 and row 4 is redrawn. If the same file is reported again, row 4 is redrawn
            // twice.
            adapter.notifyItemChanged(fragment.getTransferProgress());
            Log.d("2933823", "index" + fragment.getTransferProgress());
        } else {
            // For an empty Optional the marker keeps its old value.
            Log.d("2933823", "index->else");
        }
        return kotlin.Unit.INSTANCE;
    }
}
