/*
 * Resets RestoreFragment to the receive tab from inside a coroutine and redraws its list, taking
 * the same steps as ChooserScreenRefreshJob.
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
 * Coroutine that puts RestoreFragment into receive mode and redraws its list. It completes in one
 * step.
 */
public final class ChooserScreenRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ RestoreFragment owner;

    public ChooserScreenRefreshTask(RestoreFragment chooserScreen, Continuation continuation) {
        super(2, continuation);
        this.owner = chooserScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChooserScreenRefreshTask(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores the scope beyond the cast: create copies only the owner into a new
        // instance, and that instance is run at once with Unit.
        return ((ChooserScreenRefreshTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the incoming result is a failure, so a failed start never
        // touches the fragment.
        ResultKt.throwOnFailure(obj);
        RestoreFragment chooserScreen = this.owner;
        // Only the tab changes here; FileHistoryAdapter.selectionMode keeps whatever value the
        // last mode tap left.
        chooserScreen.setTab("receive");
        RecyclerView.Adapter adapter = chooserScreen.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
