/*
 * Suspend lambda that begins the transfer step. It reads the fragment's view model and activity
 * and launches CloneActivityTaskTransfer on Dispatchers.IO within viewModelScope. Nothing here
 * waits on the transfer: the body schedules it and returns Unit at once. Because the coroutine
 * belongs to the view model's scope, it outlives this lambda and is cancelled only when that view
 * model is cleared.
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
import app.selection.CloneActivityTaskTransfer;

public final class StartCloneTransfer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloneFragment fragment;

    public StartCloneTransfer(CloneFragment cloneFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cloneFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartCloneTransfer(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartCloneTransfer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        int mode = CloneFragment.INITIAL_FLAG;
        CloneFragment fragment = this.fragment;
        CloneViewModel viewModel = fragment.getCloneViewModel();
        Activity activity = fragment.activity;
        // Running on the IO dispatcher keeps the transfer off the main thread. The null argument
        // is the continuation that launch supplies itself.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CloneActivityTaskTransfer(activity, viewModel, null));
        return Unit.INSTANCE;
    }
}
