package app.selection;

import java.util.List;

/**
 * Adds the items to the selection when checked and removes them otherwise, then clears loading.
 * Both steps use setValue, so this must run on the main thread. A null list is accepted only when
 * removing.
 */
public final class UpdateSelection extends qa.f_2 implements wa.c_2 {
    public final boolean $checked;
    public final List $items;
    public final CloneViewModel viewModel;

    public UpdateSelection(CloneViewModel cloneViewModel, List list, oa.d_2 continuation, boolean checked) {
        super(2, continuation);
        this.$checked = checked;
        this.viewModel = cloneViewModel;
        this.$items = list;
    }

    @Override
    public final oa.d_2 create(Object value, oa.d_2 continuation) {
        return new UpdateSelection(this.viewModel, this.$items, continuation, this.$checked);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateSelection) create(scope, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.a_2 coroutineSuspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(result);
        if (this.$checked) {
            CloneViewModel.addToSelection(this.viewModel, this.$items);
        } else {
            CloneViewModel.removeFromSelection(this.viewModel, this.$items);
        }
        this.viewModel.loading.setValue(Boolean.FALSE);
        return la.m_2.a;
    }
}
