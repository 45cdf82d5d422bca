package app.dashboard;

import app.reflect.g0_2;

import com.elvizo.transfer.smartswitch.fragments.dashboard.DashboardFragment;

import app.selection.CloneViewModel;

import la.m_2;

import ld.w_2;

/**
 * Coroutine body that asks the fragment's shared CloneViewModel to load content, with no
 * suspension point.
 */
public final class DashboardLoadCoroutine extends qa.f_2 implements wa.c_2 {
    public final DashboardFragment fragment;

    public DashboardLoadCoroutine(DashboardFragment fragment, oa.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        return new DashboardLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh instance per call so the fragment reference is reused but no state is
        // shared between runs.
        DashboardLoadCoroutine coroutine = (DashboardLoadCoroutine) create((w_2) obj, (oa.d_2) continuation);
        m_2 unit = m_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any work is done.
        g0_2.Y(obj);
        ((CloneViewModel) this.fragment.sharedViewModel.getValue()).loadContent();
        return m_2.a;
    }
}
