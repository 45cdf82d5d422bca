/*
 * Coroutine step that passes "receive" to TransferFragment.observeTabState and then redraws the
 * fragment's list, following the same sequence as FileScreenRefreshJob.
 */
package app.audio;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that sets TransferFragment to receive mode and then refreshes its adapter. It has no
 * suspension points.
 */
public final class FileScreenRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ TransferFragment owner;

    public FileScreenRefreshTask(TransferFragment feedViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = feedViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileScreenRefreshTask(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh instance through create, keeping only the owner, and runs it
        // straight away with Unit. The scope is only cast, never stored.
        return ((FileScreenRefreshTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in by the start result before any fragment call is made.
        ResultKt.throwOnFailure(obj);
        TransferFragment feedViewModel = this.owner;
        // FileHistoryAdapter.selectionMode is not reset here, so rows keep the selection mode set
        // by the last tap. The redraw is skipped when getAdapter returns null.
        feedViewModel.observeTabState("receive");
        RecyclerView.Adapter adapter = feedViewModel.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
