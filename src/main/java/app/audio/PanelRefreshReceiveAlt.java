package app.audio;

import androidx.recyclerview.widget.RecyclerView;

import continuations.Continuation;

import core.Unit;

import functions.Function2;

import lambdas.SuspendLambda;

import app.reflect.ViewFinder;

import scopes.CoroutineScope;

import suspension.CoroutineSingletons;

/**
 * Does the same work as PanelRefreshReceive: it reloads "receive" items on the controller and then
 * notifies the adapter if there is one.
 */
public final class PanelRefreshReceiveAlt extends SuspendLambda implements Function2 {
    public final PlaybackController controller;

    public PanelRefreshReceiveAlt(PlaybackController playbackController, Continuation continuation) {
        super(2, continuation);
        this.controller = playbackController;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        PlaybackController playbackController = this.controller;
        return new PanelRefreshReceiveAlt(playbackController, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PanelRefreshReceiveAlt) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        PlaybackController playbackController = this.controller;
        int i = PlaybackController.stableFlags;
        // The load runs before notifyDataSetChanged, so the views are bound to the fresh items. A
        // null adapter skips only the redraw.
        playbackController.loadItems("receive");
        RecyclerView.Adapter adapter = playbackController.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
