/*
 * Coroutine body launched with a DashboardFragment. create makes a fresh copy bound to the same
 * fragment, and invoke runs that copy's invokeSuspend at once on the calling thread.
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
 * Coroutine body that clears the fragment's shared CloneViewModel selection (which also raises its
 * refreshing flag), with no suspension point.
 */
public final class DashboardLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The fragment whose getSharedViewModel is read when the body runs, not when the coroutine is
     * built.
     */
    public final DashboardFragment fragment;

    public DashboardLoadCoroutine(DashboardFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DashboardLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        DashboardLoadCoroutine coroutine = (DashboardLoadCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The value that invokeSuspend returns is dropped, and invoke always reports Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, so the selection is left
        // untouched.
        ResultKt.throwOnFailure(obj);
        this.fragment.getSharedViewModel().clearSelection();
        return Unit.INSTANCE;
    }
}
