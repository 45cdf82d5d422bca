/*
 * Coroutine body that passes the captured fragment to TransporterFragment.navigateBack and
 * finishes without suspending. create makes a fresh instance bound to the same fragment for each
 * run. invoke casts its scope argument but does not use it, and returns Unit once invokeSuspend
 * completes.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

import app.reflect.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TransferResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransporterFragment fragment;

    public TransferResetCoroutine(TransporterFragment transporterFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = transporterFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TransferResetCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((TransferResetCoroutine) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        // This runs on whatever dispatcher launched the coroutine. navigateBack is a static helper
        // that receives the fragment explicitly.
        TransporterFragment.navigateBack(this.fragment);
        return Unit.INSTANCE;
    }
}
