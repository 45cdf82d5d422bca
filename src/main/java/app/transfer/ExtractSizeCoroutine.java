package app.transfer;

/**
 * Returns the speedString field of the dialog state.
 */
public final class ExtractSizeCoroutine extends qa.f_2 implements wa.c_2 {
    public Object value;

    public ExtractSizeCoroutine(oa.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        ExtractSizeCoroutine coroutine = new ExtractSizeCoroutine(continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ExtractSizeCoroutine) create((FileTransferDialogState) obj, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(obj);
        return ((FileTransferDialogState) this.value).speedString;
    }
}
