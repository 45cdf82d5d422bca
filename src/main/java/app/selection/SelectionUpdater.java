/*
 * Coroutine body that marks a list of items in a CloneViewModel through checkItems when selected
 * is true, or unmarks them through uncheckItems otherwise, and then clears the loading flag.
 * invoke builds a fresh copy with create and runs it with Unit.
 */
package app.selection;

import java.util.List;

import app.reflect.ViewFinder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SelectionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean selected;
    public final CloneViewModel viewModel;
    public final List items;

    public SelectionUpdater(CloneViewModel viewModel, List items, Continuation completion, boolean selected) {
        super(2, completion);
        this.selected = selected;
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        if (this.selected) {
            CloneViewModel.checkItems(this.viewModel, this.items);
        } else {
            CloneViewModel.uncheckItems(this.viewModel, this.items);
        }
        // setValue, not postValue: LiveData throws when setValue is called off the main thread, so
        // this body must run on the main thread. If checkItems or uncheckItems throws, loading is
        // left unchanged.
        this.viewModel.loading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // create keeps the constructor's argument order, with selected last.
        return new SelectionUpdater(this.viewModel, this.items, completion, this.selected);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SelectionUpdater) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
