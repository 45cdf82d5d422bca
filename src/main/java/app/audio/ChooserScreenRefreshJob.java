/*
 * Coroutine body that puts RestoreFragment back on its receive tab and redraws the list. It has no
 * suspension point, so it finishes within its first invokeSuspend call and returns Unit.
 */
package app.audio;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChooserScreenRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ RestoreFragment owner;

    public ChooserScreenRefreshJob(RestoreFragment chooserScreen, Continuation continuation) {
        super(2, continuation);
        this.owner = chooserScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChooserScreenRefreshJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, which keeps only the owner and drops
        // the scope argument. It then starts that instance with Unit. A first argument that is not
        // a CoroutineScope fails the cast.
        return ((ChooserScreenRefreshJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RestoreFragment chooserScreen = this.owner;
        chooserScreen.setTab("receive");
        // Unlike the click listener, this leaves FileHistoryAdapter.selectionMode and the
        // receiving flag as they are.
        RecyclerView.Adapter adapter = chooserScreen.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
