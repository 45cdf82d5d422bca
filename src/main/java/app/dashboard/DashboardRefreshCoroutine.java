/*
 * Coroutine body tied to a DashboardFragment and built to run in a CoroutineScope. create copies
 * the fragment reference into a new instance for each launch. invoke builds that instance and
 * drives invokeSuspend directly, so the whole body finishes before invoke returns.
 */
package app.dashboard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.elvizo.transfer.smartswitch.fragments.dashboard.DashboardFragment;

import app.selection.CloneViewModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * Same body as DashboardLoadCoroutine: it clears the shared view model selection and never
 * suspends.
 */
public final class DashboardRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The only captured state; every copy that create makes shares this same fragment.
     */
    public final DashboardFragment fragment;

    public DashboardRefreshCoroutine(DashboardFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores its first argument, so the scope passed to invoke only has to pass the
        // cast.
        return new DashboardRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        DashboardRefreshCoroutine coroutine = (DashboardRefreshCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before the selection is cleared.
        ResultKt.throwOnFailure(obj);
        this.fragment.getSharedViewModel().clearSelection();
        return Unit.INSTANCE;
    }
}
