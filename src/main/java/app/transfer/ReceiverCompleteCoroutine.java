package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.util.Optional;

/**
 * Writes the latest progress into the currently selected transfer row.
 */
public final class ReceiverCompleteCoroutine extends qa.f_2 implements wa.c_2 {
    public Object result;
    public final DownloadingFilesDialogFragment fragment;

    public ReceiverCompleteCoroutine(DownloadingFilesDialogFragment downloadingFilesDialogFragment, oa.d_2 continuation) {
        super(2, continuation);
        this.fragment = downloadingFilesDialogFragment;
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        ReceiverCompleteCoroutine coroutine = new ReceiverCompleteCoroutine(this.fragment, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ReceiverCompleteCoroutine coroutine = (ReceiverCompleteCoroutine) create((la.g_2) obj, (oa.d_2) continuation);
        la.m_2 unit = la.m_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(obj);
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
                r9.b_2.X("recevierAdapter");
                throw null;
            }
            // Refreshes only the updated row rather than the whole list.
            adapter.notifyItemChanged(downloadingFilesDialogFragment.selectedIndex);
        }
        return la.m_2.a;
    }
}
