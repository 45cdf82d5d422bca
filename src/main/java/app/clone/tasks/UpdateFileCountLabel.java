/*
 * Suspend lambda that rewrites only the fragment's file-count label from its current
 * selectedCount, without touching the adapter or the progress view. The count is read when the
 * body runs, not when the lambda is built, so any change to selectedCount before dispatch appears
 * in the label. invoke creates a fresh instance and runs the body once, and it never suspends.
 */
package app.clone.tasks;

import android.widget.TextView;

import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.fragments.cloneDevice.CloneFragment;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.binding.CloneFragmentBinding;

public final class UpdateFileCountLabel extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloneFragment fragment;

    public UpdateFileCountLabel(CloneFragment cloneFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cloneFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateFileCountLabel(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateFileCountLabel) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        CloneFragmentBinding cloneFragmentBinding = this.fragment.binding;
        // A missing binding or label skips the update, and the method still returns Unit.
        TextView textView = cloneFragmentBinding != null ? cloneFragmentBinding.fileCountText : null;
        if (textView != null) {
            Object[] objArr = new Object[1];
            // The int is boxed so that String.format can take it through its varargs array.
            objArr[0] = new Integer(this.fragment.selectedCount);
            // With selectedCount 3 the label reads "(3 files)".
            String format = String.format("(%s files)", Arrays.copyOf(objArr, objArr.length));
            textView.setText(format);
        }
        return Unit.INSTANCE;
    }
}
