package app.transfer;

import app.reflect.g0_2;
import la.m_2;
import oa.d_2;
import pa.a_2;
import qa.f_2;
import r9.b_2;
import wa.c_2;

/**
 * Renames the current transfer item to each file name the flow emits.
 */
public final class ItemNameSetter extends f_2 implements c_2 {
    public Object L$0;
    public final FileTransporterState state;

    public ItemNameSetter(FileTransporterState fileTransporterState, d_2 continuation2) {
        super(2, continuation2);
        this.state = fileTransporterState;
    }

    public final d_2 create(Object obj, d_2 continuation2) {
        ItemNameSetter fileTransporterFragment$fileNameFlow$1 = new ItemNameSetter(this.state, continuation2);
        fileTransporterFragment$fileNameFlow$1.L$0 = obj;
        return fileTransporterFragment$fileNameFlow$1;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ItemNameSetter) create((String) obj, (d_2) obj2)).invokeSuspend(m_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g0_2.Y(obj);
        String fileName = (String) this.L$0;
        FileTransporterState fileTransporterState = this.state;
        // currentIndex must point at an existing item; -1 or a value past the end makes get throw.
        TransferItem currentItem = (TransferItem) fileTransporterState.items.get(fileTransporterState.currentIndex);
        currentItem.getClass();
        // Rejects a null name before it is stored, because the name field takes no null.
        b_2.i(fileName, "<set-?>");
        currentItem.name = fileName;
        return m_2.a;
    }
}
