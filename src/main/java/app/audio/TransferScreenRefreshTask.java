/*
 * Coroutine step that selects ExportFragment's receive tab and redraws the list, in the same order
 * as TransferScreenRefreshJob.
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
 * Coroutine that resets the ExportFragment to receive mode and redraws its list. It never suspends.
 */
public final class TransferScreenRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ ExportFragment owner;

    public TransferScreenRefreshTask(ExportFragment feedFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = feedFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TransferScreenRefreshTask(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies only the owner into a fresh instance. invoke casts the scope, discards it,
        // and starts that instance with Unit.
        return ((TransferScreenRefreshTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the start value is rethrown here, before the fragment is touched.
        ResultKt.throwOnFailure(obj);
        ExportFragment feedFragment = this.owner;
        // Only the tab and the list change. The setReceive state and
        // FileHistoryAdapter.selectionMode keep their last values, and a null adapter skips the
        // redraw.
        feedFragment.selectTab("receive");
        RecyclerView.Adapter adapter = feedFragment.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
