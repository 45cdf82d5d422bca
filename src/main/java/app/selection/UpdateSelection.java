/*
 * Adds the given items to the view model's selection when checked is true and removes them
 * otherwise, then sets loading to false. Both steps use setValue, so the task must run on the main
 * thread; loading is cleared whether or not anything changed.
 */
package app.selection;

import java.util.List;

public final class UpdateSelection extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $checked;
    public final List $items;
    public final CloneViewModel viewModel;

    /**
     * Checked comes last in the constructor but first among the fields; create passes the values
     * in constructor order, so any change to the signature must update create as well.
     */
    public UpdateSelection(CloneViewModel cloneViewModel, List list, kotlin.coroutines.Continuation continuation, boolean checked) {
        super(2, continuation);
        this.$checked = checked;
        this.viewModel = cloneViewModel;
        this.$items = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new UpdateSelection(this.viewModel, this.$items, continuation, this.$checked);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateSelection) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.$checked) {
            CloneViewModel.addToSelection(this.viewModel, this.$items);
        } else {
            CloneViewModel.removeFromSelection(this.viewModel, this.$items);
        }
        // Runs after the selection update, so observers never see loading end before the selection
        // has changed.
        this.viewModel.loading.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
