/*
 * Suspend lambda that tells the fragment's RecyclerView adapter that the row at a captured
 * position changed, so that row is bound again. The fragment and position are fixed at
 * construction. create copies both into each new instance, and invoke runs the body once without
 * suspending.
 */
package app.clone.tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.fragments.cloneDevice.CloneFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotifyCloneItemChanged extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloneFragment fragment;
    /**
     * Adapter position passed to notifyItemChanged. No range check is made here.
     */
    public final int index;

    public NotifyCloneItemChanged(CloneFragment cloneFragment, int i, Continuation continuation) {
        super(2, continuation);
        this.fragment = cloneFragment;
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyCloneItemChanged(this.fragment, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyCloneItemChanged) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(this.index);
            return Unit.INSTANCE;
        }
        // With no adapter nothing is notified, and the body returns null instead of Unit.
        return null;
    }
}
