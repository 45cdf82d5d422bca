/*
 * Coroutine body that puts ExportFragment on the receive tab and then notifies its adapter. It
 * finishes in one invokeSuspend call.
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
 * Coroutine that resets the ExportFragment to receive mode and redraws its list. It runs to
 * completion without suspending.
 */
public final class TransferScreenRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ ExportFragment owner;

    public TransferScreenRefreshJob(ExportFragment feedFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = feedFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TransferScreenRefreshJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke builds a new instance through create, keeping the owner and dropping the
        // scope, and runs it with Unit. The first argument must be a CoroutineScope or the cast
        // throws.
        return ((TransferScreenRefreshJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed start result before anything else runs.
        ResultKt.throwOnFailure(obj);
        ExportFragment feedFragment = this.owner;
        // Unlike TransferScreenModeClickListener, this neither sets selectionMode nor calls
        // setReceive.
        feedFragment.selectTab("receive");
        RecyclerView.Adapter adapter = feedFragment.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
