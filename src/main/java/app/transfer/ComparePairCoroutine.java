package app.transfer;

/**
 * Maps a ConnectionStatus to true only when it equals IdleStatus.INSTANCE.
 */
public final class ComparePairCoroutine extends qa.f_2 implements wa.c_2 {
    public Object value;

    public ComparePairCoroutine(oa.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        ComparePairCoroutine coroutine = new ComparePairCoroutine(continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ComparePairCoroutine) create((ConnectionStatus) obj, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(obj);
        // Equality check against the singleton, so a null status yields false.
        return Boolean.valueOf(r9.b_2.d((ConnectionStatus) this.value, IdleStatus.INSTANCE));
    }
}
