/*
 * Coroutine body that asks a CleanupFragment to observe its receive-side transfers and then
 * redraws the fragment's adapter. create binds the stored fragment to a new continuation, and
 * invoke runs that copy with Unit. invokeSuspend never suspends and returns Unit once both steps
 * are done.
 */
package app.audio;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.reflect.ViewFinder;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PanelRefreshReceive extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CleanupFragment controller;

    public PanelRefreshReceive(CleanupFragment playbackController, Continuation continuation) {
        super(2, continuation);
        this.controller = playbackController;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        CleanupFragment playbackController = this.controller;
        return new PanelRefreshReceive(playbackController, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PanelRefreshReceive) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        CleanupFragment playbackController = this.controller;
        int i = CleanupFragment.INITIAL_STATE;
        // observeTransfer is called before the redraw, so the adapter rebinds after the receive
        // data has been requested. A null adapter skips only the redraw.
        playbackController.observeTransfer("receive");
        RecyclerView.Adapter adapter = playbackController.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
