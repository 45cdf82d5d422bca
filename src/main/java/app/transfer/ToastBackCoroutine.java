/*
 * Coroutine body that shows the short R.string.toast_back message in the activity returned by the
 * owner's requireActivity. create carries only the owner over, and invoke runs the body directly
 * and returns Unit.
 */
package app.transfer;

import android.content.Context;
import android.widget.Toast;

import com.elvizo.transfer.smartswitch.R;

public final class ToastBackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The state holder whose requireActivity supplies the Context for both the string lookup and
     * the toast.
     */
    public final FileTransporterState owner;

    public ToastBackCoroutine(FileTransporterState fileTransporterState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = fileTransporterState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ToastBackCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ToastBackCoroutine coroutine = (ToastBackCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any toast appears.
        kotlin.ResultKt.throwOnFailure(obj);
        Context activity = this.owner.requireActivity();
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The duration 0 is Toast.LENGTH_SHORT. Toast.makeText needs a thread with a Looper, so
        // this body must run on such a thread.
        Toast.makeText(activity, activity.getString(R.string.toast_back), 0).show();
        return kotlin.Unit.INSTANCE;
    }
}
