/*
 * Coroutine body that stores a WeakReference to its fragment in the fragment's own pendingRef and
 * returns without suspending. Holding the fragment only weakly lets the garbage collector reclaim
 * it once nothing else refers to it, so code reading pendingRef must handle a cleared reference.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FragmentWeakRefSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransporterFragment fragment;

    public FragmentWeakRefSetter(TransporterFragment transporterFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = transporterFragment;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        // Drops the scope argument and passes only the fragment to the new instance.
        return new FragmentWeakRefSetter(this.fragment, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentWeakRefSetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A new WeakReference is made on each run.
        this.fragment.pendingRef.set(new WeakReference(this.fragment));
        return Unit.INSTANCE;
    }
}
