/*
 * Suspend lambda that hides the fragment's progress view and sets its selectedCount back to zero.
 * invoke builds a fresh copy through create and runs the body once. The body never suspends and
 * ends with Unit.
 */
package app.clone.tasks;

import android.view.View;

import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.fragments.cloneDevice.CloneFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.binding.CloneFragmentBinding;

public final class HideCloneProgress extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloneFragment fragment;

    public HideCloneProgress(CloneFragment cloneFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cloneFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance that shares the same fragment reference.
        return new HideCloneProgress(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never kept, and Unit is passed as the initial result.
        return ((HideCloneProgress) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        CloneFragmentBinding cloneFragmentBinding = this.fragment.binding;
        if (cloneFragmentBinding != null) {
            View view = cloneFragmentBinding.progressView;
            if (view != null) {
                // 8 is View.GONE, so the view also stops taking layout space. A null binding or
                // view skips this step.
                view.setVisibility(8);
            }
        }
        // The count is cleared even when the binding is null, so the fragment state resets whether
        // or not the view exists.
        this.fragment.selectedCount = 0;
        return Unit.INSTANCE;
    }
}
