/*
 * Runs clearSelection on the view model as a coroutine task, emptying the selection and posting
 * refreshing true. It never suspends. clearSelection uses setValue, so the task must be started on
 * a main-thread dispatcher such as viewModelScope's default.
 */
package app.selection;

public final class ResetSelection extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CloneViewModel viewModel;

    public ResetSelection(CloneViewModel cloneViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = cloneViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh instance bound to the given continuation, keeping the same view model;
        // invoke then runs it with Unit as the result.
        return new ResetSelection(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetSelection) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.viewModel.clearSelection();
        return kotlin.Unit.INSTANCE;
    }
}
