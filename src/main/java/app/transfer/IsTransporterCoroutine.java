package app.transfer;

/**
 * True only when the status is an ActiveStatus; a null status yields false.
 */
public final class IsTransporterCoroutine extends qa.f_2 implements wa.c_2 {
    public Object value;

    public IsTransporterCoroutine(oa.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        IsTransporterCoroutine coroutine = new IsTransporterCoroutine(continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((IsTransporterCoroutine) create((ConnectionStatus) obj, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(obj);
        return Boolean.valueOf(((ConnectionStatus) this.value) instanceof ActiveStatus);
    }
}
