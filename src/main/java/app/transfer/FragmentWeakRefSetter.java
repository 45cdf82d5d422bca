package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

import java.lang.ref.WeakReference;

import app.reflect.g0_2;
import ld.w_2;
import la.m_2;
import oa.d_2;
import pa.a_2;
import qa.f_2;
import wa.c_2;

/**
 * Coroutine body with two parameters that stores a weak reference to the fragment in its pending
 * slot, so holding that slot does not keep the fragment alive.
 */
public final class FragmentWeakRefSetter extends f_2 implements c_2 {
    public final TransporterFragment fragment;

    public FragmentWeakRefSetter(TransporterFragment transporterFragment, d_2 continuation2) {
        super(2, continuation2);
        this.fragment = transporterFragment;
    }

    public final d_2 create(Object obj, d_2 continuation2) {
        return new FragmentWeakRefSetter(this.fragment, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentWeakRefSetter) create((w_2) obj, (d_2) obj2)).invokeSuspend(m_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any side effect runs.
        g0_2.Y(obj);
        // The weak reference lets the fragment be collected even while pendingRef still points at
        // it.
        this.fragment.pendingRef.set(new WeakReference(this.fragment));
        return m_2.a;
    }
}
