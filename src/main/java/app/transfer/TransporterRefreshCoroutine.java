/*
 * Coroutine body that, when run, calls TransporterFragment.navigateBack on the fragment it was
 * built with. create copies only that fragment into a new instance and ignores the scope. invoke
 * runs invokeSuspend directly and returns Unit, so the navigation happens before invoke returns.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

public final class TransporterRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The fragment shared by every copy that create makes.
     */
    public final TransporterFragment fragment;

    public TransporterRefreshCoroutine(TransporterFragment transporterFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = transporterFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TransporterRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TransporterRefreshCoroutine coroutine = (TransporterRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and navigation is skipped.
        kotlin.ResultKt.throwOnFailure(obj);
        TransporterFragment.navigateBack(this.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
