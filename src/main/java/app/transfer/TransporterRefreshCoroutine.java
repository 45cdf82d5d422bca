package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

/**
 * Calls the fragment's static navigateBack once and finishes without suspending.
 */
public final class TransporterRefreshCoroutine extends qa.f_2 implements wa.c_2 {
    public final TransporterFragment fragment;

    public TransporterRefreshCoroutine(TransporterFragment transporterFragment, oa.d_2 continuation) {
        super(2, continuation);
        this.fragment = transporterFragment;
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        return new TransporterRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TransporterRefreshCoroutine coroutine = (TransporterRefreshCoroutine) create((ld.w_2) obj, (oa.d_2) continuation);
        la.m_2 unit = la.m_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(obj);
        // Passes the fragment explicitly because navigateBack is static.
        TransporterFragment.navigateBack(this.fragment);
        return la.m_2.a;
    }
}
