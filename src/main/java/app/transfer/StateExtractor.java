package app.transfer;

import app.reflect.ViewFinder;

/**
 * Coroutine mapper that picks the status out of each ReceiverState.
 */
public final class StateExtractor extends qa.f_2 implements wa.c_2 {
    public Object value;

    public StateExtractor(oa.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        StateExtractor lambda = new StateExtractor(continuation);
        // The incoming state is kept on the new instance, since invokeSuspend receives only the
        // unit value.
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateExtractor) create((ReceiverState) obj, (oa.d_2) obj2)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 coroutineSingletons = pa.a_2.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        // Returns without suspending.
        return ((ReceiverState) this.value).status;
    }
}
