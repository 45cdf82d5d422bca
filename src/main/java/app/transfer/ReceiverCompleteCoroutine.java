package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.util.Optional;

/**
 * Writes the latest progress into the currently selected transfer row.
 */
public final class ReceiverCompleteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
        ReceiverCompleteCoroutine coroutine = (ReceiverCompleteCoroutine) create((la.g_2) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        la.g_2 pair = (la.g_2) this.result;
        // First element of the pair is an Optional file, second a number, matching what
        // SnapshotMapperCoroutine produces.
        FileExploreFile fileExploreFile = (FileExploreFile) ld.x_2.s((Optional) pair.a);
        long longValue = ((Number) pair.b).longValue();
        if (fileExploreFile != null) {
            DownloadingFilesDialogFragment downloadingFilesDialogFragment = this.fragment;
            ((TransferItem) downloadingFilesDialogFragment.fileItems.get(downloadingFilesDialogFragment.selectedIndex)).progress = longValue;
            Log.d("2933823", "Complete index->" + longValue);
            androidx.recyclerview.widget.q0_2 adapter = downloadingFilesDialogFragment.recevierAdapter;
            if (adapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recevierAdapter");
                throw null;
            }
            // Refreshes only the updated row rather than the whole list.
            adapter.notifyItemChanged(downloadingFilesDialogFragment.selectedIndex);
        }
        return kotlin.Unit.INSTANCE;
    }
}
