/*
 * Suspend lambda that kicks off setup for the clone flow. It fetches the fragment's view model and
 * activity and launches CloneActivityTaskSetup on the IO dispatcher in viewModelScope. Control
 * returns with Unit as soon as the job is scheduled, without waiting for setup to complete. The
 * job's lifetime follows the view model rather than this lambda, so clearing the view model
 * cancels it.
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
import app.selection.CloneActivityTaskSetup;

public final class StartCloneSetup extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloneFragment fragment;

    public StartCloneSetup(CloneFragment cloneFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cloneFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartCloneSetup(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartCloneSetup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        int mode = CloneFragment.INITIAL_FLAG;
        CloneFragment fragment = this.fragment;
        CloneViewModel viewModel = fragment.getCloneViewModel();
        Activity activity = fragment.activity;
        // Default start means the setup coroutine is dispatched immediately to an IO thread. The
        // activity reference is handed to the task as it stands now.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CloneActivityTaskSetup(activity, viewModel, null));
        return Unit.INSTANCE;
    }
}
