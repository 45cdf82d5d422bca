/*
 * Coroutine body that passes "receive" to BackupFragment.loadFiles and then redraws the fragment's
 * list. It does not suspend and returns Unit on its first run.
 */
package app.audio;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendScreenRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ BackupFragment owner;

    public SendScreenRefreshCoroutine(BackupFragment audioRepository, Continuation continuation) {
        super(2, continuation);
        this.owner = audioRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendScreenRefreshCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh instance through create, keeping the owner and discarding the scope
        // after the cast, and starts it with Unit.
        return ((SendScreenRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BackupFragment audioRepository = this.owner;
        // loadFiles runs before the redraw. FileHistoryAdapter.selectionMode is not changed here.
        audioRepository.loadFiles("receive");
        RecyclerView.Adapter adapter = audioRepository.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
