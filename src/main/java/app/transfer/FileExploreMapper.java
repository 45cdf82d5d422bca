package app.transfer;

import java.util.Optional;

import app.reflect.g0_2;
import la.g_2;
import la.m_2;
import oa.d_2;
import pa.a_2;
import qa.f_2;
import wa.c_2;

/**
 * Maps each dialog state to a pair of its transfer file and its progress, boxed as a Long.
 */
public final class FileExploreMapper extends f_2 implements c_2 {
    public Object L$0;

    public FileExploreMapper(d_2 continuation2) {
        super(2, continuation2);
    }

    public final d_2 create(Object obj, d_2 continuation2) {
        final FileExploreMapper transporterFragment$bindStates$5 = new FileExploreMapper(continuation2);
        transporterFragment$bindStates$5.L$0 = obj;
        return transporterFragment$bindStates$5;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FileExploreMapper) create((FileTransferDialogState) obj, (d_2) obj2)).invokeSuspend(m_2.a);
    }

    public final Object invokeSuspend(final Object o) {
        final a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g0_2.Y(o);
        final FileTransferDialogState fileTransferDialogState = (FileTransferDialogState)this.L$0;
        final Optional transferFile = fileTransferDialogState.transferFile;
        // The Optional is passed through unchanged, so an empty file still produces a pair and
        // consumers must check it.
        return new g_2(transferFile, new Long(fileTransferDialogState.process));
    }
}
