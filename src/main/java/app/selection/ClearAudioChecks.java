package app.selection;

import com.elvizo.transfer.smartswitch.models.AudioModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Unchecks every AudioModel in place and returns a new list holding the same instances, so the
 * caller's list shows the change too. Empty input gives an empty list.
 */
public final class ClearAudioChecks extends qa.f_2 implements wa.c_2 {
    public final List $items;

    public ClearAudioChecks(List list, oa.d_2 continuation) {
        super(2, continuation);
        this.$items = list;
    }

    @Override
    public final oa.d_2 create(Object value, oa.d_2 continuation) {
        return new ClearAudioChecks(this.$items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearAudioChecks) create(scope, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.a_2 coroutineSuspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(result);
        Iterable<AudioModel> iterable = this.$items;
        ArrayList arrayList = new ArrayList(id.l_2.a0(iterable));
        Iterator<AudioModel> it = iterable.iterator();
        while (it.hasNext()) {
            AudioModel next = it.next();
            next.setCheck(false);
            arrayList.add(next);
        }
        return arrayList;
    }
}
