/*
 * Coroutine body that selects the receive tab on ImportFragment and redraws its list. It has no
 * suspension point, so it completes on the first run and returns Unit.
 */
package app.audio;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PreviewScreenRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ ImportFragment owner;

    public PreviewScreenRefreshJob(ImportFragment previewScreen, Continuation continuation) {
        super(2, continuation);
        this.owner = previewScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewScreenRefreshJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies only the owner into a new instance, dropping the scope after the cast, and
        // that instance is started with Unit. Each invoke therefore works on a fresh object.
        return ((PreviewScreenRefreshJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ImportFragment previewScreen = this.owner;
        // Neither selectionMode nor isReceive is touched; only the tab and the list change.
        previewScreen.selectTab("receive");
        RecyclerView.Adapter adapter = previewScreen.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
