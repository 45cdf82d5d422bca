package app.dashboard;

import app.reflect.g0_2;

import com.elvizo.transfer.smartswitch.fragments.dashboard.DashboardFragment;

import app.selection.CloneViewModel;

import la.m_2;

import ld.w_2;

/**
 * Same body as DashboardLoadCoroutine: it reloads the shared view model content and never
 * suspends.
 */
public final class DashboardRefreshCoroutine extends qa.f_2 implements wa.c_2 {
    public final DashboardFragment fragment;

    public DashboardRefreshCoroutine(DashboardFragment fragment, oa.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        return new DashboardRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A new instance is created on every call; only the fragment reference carries over.
        DashboardRefreshCoroutine coroutine = (DashboardRefreshCoroutine) create((w_2) obj, (oa.d_2) continuation);
        m_2 unit = m_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before loadContent runs.
        g0_2.Y(obj);
        ((CloneViewModel) this.fragment.sharedViewModel.getValue()).loadContent();
        return m_2.a;
    }
}
