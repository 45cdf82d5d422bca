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
 * Reloads the repository's "receive" items and then refreshes the adapter when it is attached.
 */
public final class ViewRefreshReceive extends SuspendLambda implements Function2 {
    public final AudioRepository repository;

    public ViewRefreshReceive(AudioRepository audioRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = audioRepository;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        AudioRepository audioRepository = this.repository;
        return new ViewRefreshReceive(audioRepository, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ViewRefreshReceive) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        AudioRepository audioRepository = this.repository;
        int i = AudioRepository.stableFlags;
        // The load must finish before notifyDataSetChanged, or the list redraws with stale data.
        audioRepository.loadItems("receive");
        RecyclerView.Adapter adapter = audioRepository.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
