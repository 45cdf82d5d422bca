package app.transfer;

import java.util.Optional;

/**
 * Maps the dialog state to a pair of (transferFile, process) for downstream comparison.
 */
public final class SnapshotMapperCoroutine extends qa.f_2 implements wa.c_2 {
    public Object input;

    public SnapshotMapperCoroutine(oa.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        SnapshotMapperCoroutine coroutine = new SnapshotMapperCoroutine(continuation);
        coroutine.input = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SnapshotMapperCoroutine) create((FileTransferDialogState) obj, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(obj);
        FileTransferDialogState fileTransferDialogState = (FileTransferDialogState) this.input;
        Optional transferFile = fileTransferDialogState.transferFile;
        // Boxed so the value can sit in the generic pair; the process value is copied at this
        // moment.
        Long process = new Long(fileTransferDialogState.process);
        return new la.g_2(transferFile, process);
    }
}
