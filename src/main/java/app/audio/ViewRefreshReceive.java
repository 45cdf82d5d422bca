/*
 * Coroutine body that reloads the "receive" files of a BackupFragment and then redraws the
 * fragment's adapter. create and invoke make and run a fresh copy bound to the continuation with
 * Unit, and invokeSuspend returns Unit without suspending.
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

public final class ViewRefreshReceive extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupFragment repository;

    public ViewRefreshReceive(BackupFragment audioRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = audioRepository;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        BackupFragment audioRepository = this.repository;
        return new ViewRefreshReceive(audioRepository, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ViewRefreshReceive) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        BackupFragment audioRepository = this.repository;
        int i = BackupFragment.DEFAULT_POSITION;
        // The files are loaded before notifyDataSetChanged so the redraw works on the reloaded
        // data. A null adapter skips only the redraw.
        audioRepository.loadFiles("receive");
        RecyclerView.Adapter adapter = audioRepository.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
