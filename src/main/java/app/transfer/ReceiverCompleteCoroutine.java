/*
 * Coroutine body that records a finished amount for one file in the receiver list of a
 * DownloadingFilesDialogFragment. It takes a Pair of an Optional file and a number, the same shape
 * SnapshotMapperCoroutine builds. It finds the file's row through TransferSteps.rowOf, raises that
 * row's process, logs, and notifies the adapter for that row only. An empty Optional leaves the
 * list and the adapter untouched.
 */
package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.util.Optional;

public final class ReceiverCompleteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The Pair given to create; it is read once, when the body runs.
     */
    public Object result;
    public final DownloadingFilesDialogFragment fragment;

    public ReceiverCompleteCoroutine(DownloadingFilesDialogFragment downloadingFilesDialogFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = downloadingFilesDialogFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ReceiverCompleteCoroutine coroutine = new ReceiverCompleteCoroutine(this.fragment, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The result of invokeSuspend is discarded and Unit is returned.
        ReceiverCompleteCoroutine coroutine = (ReceiverCompleteCoroutine) create((kotlin.Pair) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.Pair pair = (kotlin.Pair) this.result;
        FileExploreFile fileExploreFile = (FileExploreFile) ((Optional) pair.getFirst()).orElse(null);
        long longValue = ((Number) pair.getSecond()).longValue();
        if (fileExploreFile != null) {
            DownloadingFilesDialogFragment downloadingFilesDialogFragment = this.fragment;
            // The row is found by file, and its process then only grows through Math.max. With
            // process at 500 and a reported 300, the row keeps 500, while a reported 800 replaces
            // it.
            int row = TransferSteps.rowOf(downloadingFilesDialogFragment.getRecevierList(), fileExploreFile);
            ((TransferItem) downloadingFilesDialogFragment.getRecevierList().get(row)).process = Math.max(((TransferItem) downloadingFilesDialogFragment.getRecevierList().get(row)).process, longValue);
            Log.d("2933823", "Complete index->" + longValue);
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = downloadingFilesDialogFragment.recevierAdapter;
            // When recevierAdapter has not been set yet, this throws
            // UninitializedPropertyAccessException rather than skipping the refresh.
            if (adapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recevierAdapter");
                throw null;
            }
            adapter.notifyItemChanged(row);
        }
        return kotlin.Unit.INSTANCE;
    }
}
