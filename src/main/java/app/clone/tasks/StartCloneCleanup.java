/*
 * Suspend lambda that hands cleanup work to the clone view model. It reads the fragment's view
 * model and activity, then launches CloneActivityTaskCleanup in that view model's scope on the IO
 * dispatcher. The launch does not wait, so the body returns Unit at once without waiting for the
 * task. Because the job lives in viewModelScope, it is cancelled when the view model is cleared,
 * not when this lambda's own scope ends.
 */
package app.clone.tasks;

import android.app.Activity;

import app.reflect.ViewFinder;

import kotlinx.coroutines.BuildersKt;
import com.elvizo.transfer.smartswitch.fragments.cloneDevice.CloneFragment;

import app.selection.CloneViewModel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;
import app.selection.CloneActivityTaskCleanup;

public final class StartCloneCleanup extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloneFragment fragment;

    public StartCloneCleanup(CloneFragment cloneFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cloneFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartCloneCleanup(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartCloneCleanup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        int mode = CloneFragment.INITIAL_FLAG;
        CloneFragment fragment = this.fragment;
        CloneViewModel viewModel = fragment.getCloneViewModel();
        Activity activity = fragment.activity;
        // CoroutineStart.DEFAULT schedules the task right away. The null continuation is the usual
        // argument for a fresh suspend lambda handed to launch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CloneActivityTaskCleanup(activity, viewModel, null));
        return Unit.INSTANCE;
    }
}
