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
 * Reloads the list in "receive" mode and then redraws the adapter.
 */
public final class PanelRefreshReceive extends SuspendLambda implements Function2 {
    public final PlaybackController controller;

    public PanelRefreshReceive(PlaybackController playbackController, Continuation continuation) {
        super(2, continuation);
        this.controller = playbackController;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        PlaybackController playbackController = this.controller;
        return new PanelRefreshReceive(playbackController, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PanelRefreshReceive) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        PlaybackController playbackController = this.controller;
        int i = PlaybackController.stableFlags;
        // Load first so that the redraw shows the new data. A null adapter only skips the redraw.
        playbackController.loadItems("receive");
        RecyclerView.Adapter adapter = playbackController.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
