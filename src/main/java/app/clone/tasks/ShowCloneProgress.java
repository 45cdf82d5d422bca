/*
 * Suspend lambda that makes the fragment's progress view visible and leaves selectedCount
 * untouched. invoke builds a fresh instance with create and runs the body once, and the body never
 * suspends.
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

public final class ShowCloneProgress extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloneFragment fragment;

    public ShowCloneProgress(CloneFragment cloneFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cloneFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is made for each run, bound to the same fragment.
        return new ShowCloneProgress(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowCloneProgress) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        CloneFragmentBinding cloneFragmentBinding = this.fragment.binding;
        if (cloneFragmentBinding != null) {
            View view = cloneFragmentBinding.progressView;
            if (view != null) {
                // 0 is View.VISIBLE. Only this path returns Unit.
                view.setVisibility(0);
                return Unit.INSTANCE;
            }
            // A binding without a progress view, or no binding at all, changes nothing and returns
            // null.
            return null;
        }
        return null;
    }
}
