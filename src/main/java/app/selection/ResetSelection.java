package app.selection;

/**
 * Coroutine body that empties the selection. clearSelection calls setValue, so this body must run
 * on the main thread.
 */
public final class ResetSelection extends qa.f_2 implements wa.c_2 {
    public final CloneViewModel viewModel;

    public ResetSelection(CloneViewModel cloneViewModel, oa.d_2 continuation) {
        super(2, continuation);
        this.viewModel = cloneViewModel;
    }

    @Override
    public final oa.d_2 create(Object value, oa.d_2 continuation) {
        return new ResetSelection(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetSelection) create(scope, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.a_2 coroutineSuspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(result);
        this.viewModel.clearSelection();
        return la.m_2.a;
    }
}
