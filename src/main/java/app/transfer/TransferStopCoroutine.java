/*
 * Coroutine body that passes the captured fragment to TransporterFragment.navigateBack and returns
 * Unit without suspending. Each create call yields a new instance bound to the same fragment.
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

public final class TransferStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransporterFragment fragment;

    public TransferStopCoroutine(TransporterFragment transporterFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = transporterFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TransferStopCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((TransferStopCoroutine) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        // The body matches the reset coroutine's, so both paths end in the same navigation call on
        // this fragment.
        TransporterFragment.navigateBack(this.fragment);
        return Unit.INSTANCE;
    }
}
