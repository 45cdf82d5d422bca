/*
 * Coroutine body that shows a short toast with the toast_back string on the activity hosting the
 * captured DownloadingFilesDialogFragment. The fragment is fixed at construction, and create
 * copies it into a fresh instance for each run. invoke builds that instance and runs invokeSuspend
 * once, which never suspends and returns Unit.
 */
package app.transfer;

import android.content.Context;
import android.widget.Toast;

import com.elvizo.transfer.smartswitch.R;

import app.reflect.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class BackToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadingFilesDialogFragment viewModel;

    public BackToastCoroutine(DownloadingFilesDialogFragment downloadingFilesDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = downloadingFilesDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackToastCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The scope argument is only cast and then dropped, and the Unit passed to invokeSuspend
        // is the resume result of a normal start.
        return ((BackToastCoroutine) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        DownloadingFilesDialogFragment downloadingFilesDialogFragment = this.viewModel;
        Context context = downloadingFilesDialogFragment.requireActivity();
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Duration 0 is Toast.LENGTH_SHORT. The text is read through the activity context, so the
        // fragment must still be attached when this runs, or requireActivity throws.
        Toast.makeText(context, context.getString(R.string.toast_back), 0).show();
        return Unit.INSTANCE;
    }
}
