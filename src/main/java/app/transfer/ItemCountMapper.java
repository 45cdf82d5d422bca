package app.transfer;

import app.reflect.g0_2;
import la.m_2;
import oa.d_2;
import pa.a_2;
import qa.f_2;
import wa.c_2;

/**
 * Extracts the speed text from each dialog state; despite its class name it returns speedString,
 * not a count.
 */
public final class ItemCountMapper extends f_2 implements c_2 {
    public Object L$0;

    public ItemCountMapper(d_2 continuation2) {
        super(2, continuation2);
    }

    public final d_2 create(Object obj, d_2 continuation2) {
        final ItemCountMapper transporterFragment$bindStates$$inlined$mapNotNull$1$2 = new ItemCountMapper(continuation2);
        transporterFragment$bindStates$$inlined$mapNotNull$1$2.L$0 = obj;
        return transporterFragment$bindStates$$inlined$mapNotNull$1$2;
    }

    public final Object invoke(Object o, Object o2) {
        return ((ItemCountMapper) create((FileTransferDialogState) o, (d_2)o2)).invokeSuspend(m_2.a);
    }

    public final Object invokeSuspend(final Object o) {
        final a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g0_2.Y(o);
        // A null speedString is returned as is, so the caller decides whether to skip it.
        return ((FileTransferDialogState)this.L$0).speedString;
    }
}
