package app.transfer;

import app.reflect.g0_2;
import la.m_2;
import oa.d_2;
import pa.a_2;
import qa.f_2;
import r9.b_2;
import wa.c_2;

/**
 * Predicate that passes every connection status except the idle singleton.
 */
public final class NotIdleFilter extends f_2 implements c_2 {
    public Object L$0;

    public NotIdleFilter(d_2 continuation2) {
        super(2, continuation2);
    }

    public final d_2 create(Object obj, d_2 continuation2) {
        final NotIdleFilter transporterFragment$bindStates$2$1 = new NotIdleFilter(continuation2);
        transporterFragment$bindStates$2$1.L$0 = obj;
        return transporterFragment$bindStates$2$1;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((NotIdleFilter) create((ConnectionStatus) obj, (d_2) obj2)).invokeSuspend(m_2.a);
    }

    public final Object invokeSuspend(final Object o) {
        final a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g0_2.Y(o);
        // The comparison uses equality, not identity, so any status equal to
        // ConnectionStatusIdle.INSTANCE is also filtered out.
        return !b_2.d((ConnectionStatus)this.L$0, ConnectionStatusIdle.INSTANCE);
    }
}
