package app.transfer;

/**
 * Maps a FileTransferDialogState to its transferFile field.
 */
public final class GetValueCoroutine extends qa.f_2 implements wa.c_2 {
    public Object value;

    public GetValueCoroutine(oa.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        GetValueCoroutine coroutine = new GetValueCoroutine(continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The unit passed in is ignored except as the resume value checked in invokeSuspend.
        return ((GetValueCoroutine) create((FileTransferDialogState) obj, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(obj);
        return ((FileTransferDialogState) this.value).transferFile;
    }
}
