/*
 * Coroutine body that, when run, calls TransporterFragment.navigateBack on the fragment it holds
 * and finishes without suspending.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FragmentQueryRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransporterFragment fragment;

    public FragmentQueryRunner(TransporterFragment transporterFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = transporterFragment;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is ignored; each new instance only carries the same fragment forward.
        return new FragmentQueryRunner(this.fragment, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so any other type throws ClassCastException
        // before the body runs.
        return ((FragmentQueryRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed back on resume is rethrown here, before any navigation happens.
        kotlin.ResultKt.throwOnFailure(obj);
        TransporterFragment.navigateBack(this.fragment);
        return Unit.INSTANCE;
    }
}
