package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

import app.reflect.g0_2;
import ld.w_2;
import la.m_2;
import oa.d_2;
import pa.a_2;
import qa.f_2;
import wa.c_2;

/**
 * Coroutine that only navigates the fragment back; the scope argument of invoke is ignored.
 */
public final class FragmentQueryRunner extends f_2 implements c_2 {
    public final TransporterFragment fragment;

    public FragmentQueryRunner(TransporterFragment transporterFragment, d_2 continuation2) {
        super(2, continuation2);
        this.fragment = transporterFragment;
    }

    public final d_2 create(Object obj, d_2 continuation2) {
        return new FragmentQueryRunner(this.fragment, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FragmentQueryRunner) create((w_2) obj, (d_2) obj2)).invokeSuspend(m_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        final a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g0_2.Y(obj);
        // Runs inside the coroutine, so navigation happens on whatever dispatcher launched it.
        TransporterFragment.navigateBack(this.fragment);
        return m_2.a;
    }
}
