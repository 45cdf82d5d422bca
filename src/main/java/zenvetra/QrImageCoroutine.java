/*
 * Coroutine body that puts a generated QR bitmap into the fragment's screen. It reads the
 * fragment's binding when it runs, not when it is created, so if the view has gone by then the
 * bitmap is dropped quietly. invoke builds a new instance tied to the given continuation and runs
 * the body directly. The body never suspends and returns Unit.
 */
package zenvetra;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.FragmentScreenBinding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class QrImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZenveTraFragment fragment;
    public final Bitmap bitmap;

    public QrImageCoroutine(ZenveTraFragment zenveTraFragment, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.fragment = zenveTraFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QrImageCoroutine(this.fragment, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        QrImageCoroutine coroutine = (QrImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppCompatImageView appCompatImageView;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown here before the view is touched.
        ViewFinder.throwOnFailure(obj);
        FragmentScreenBinding fragmentScreenBinding = this.fragment.binding;
        // The binding's extraText field is cast to an image view. A null binding or null view
        // skips the update instead of throwing.
        if (fragmentScreenBinding != null && (appCompatImageView = (AppCompatImageView) fragmentScreenBinding.extraText) != null) {
            appCompatImageView.setImageBitmap(this.bitmap);
        }
        return Unit.INSTANCE;
    }
}
