/*
 * Runs the receive-tab reset for TransferFragment as a single coroutine step that returns Unit
 * once the list has been redrawn.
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
 * Coroutine that sets TransferFragment to receive mode and then refreshes its adapter. It never
 * suspends.
 */
public final class FileScreenRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ TransferFragment owner;

    public FileScreenRefreshJob(TransferFragment feedViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = feedViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileScreenRefreshJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for every call: create copies the owner and discards the scope.
        // That instance is started with Unit as its result. A non-CoroutineScope first argument
        // throws at the cast.
        return ((FileScreenRefreshJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TransferFragment feedViewModel = this.owner;
        // Only the tab name is passed on. selectionMode and the setReceiveTab value stay as they
        // were, unlike in FileScreenModeClickListener.
        feedViewModel.observeTabState("receive");
        RecyclerView.Adapter adapter = feedViewModel.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
