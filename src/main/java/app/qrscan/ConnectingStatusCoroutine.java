/*
 * Suspend lambda that puts the scan screen into its loading state and shows a two-colour
 * "Connecting to <device>" status. It hides the scanner layout and shows the loading layout. It
 * then builds a SpannableString, painting the fixed prefix black and the device name green, and
 * places it on the binding's buttonT2Cancelled text view. The body never suspends and returns Unit
 * whether or not the text could be set.
 */
package app.qrscan;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.binding.CameraBinding;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.reflect.ViewFinder;

public final class ConnectingStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured values. create copies both into each new instance, so every run works on the same
     * fragment and share.
     */
    public final ScannedFragment $fragment;
    public final QRCodeShare $share;

    public ConnectingStatusCoroutine(ScannedFragment scannedFragment, QRCodeShare qRCodeShare, Continuation continuation) {
        super(2, continuation);
        this.$fragment = scannedFragment;
        this.$share = qRCodeShare;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. Only the continuation differs between instances.
        return new ConnectingStatusCoroutine(this.$fragment, this.$share, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once, with Unit as the resume value.
        return ((ConnectingStatusCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        ScannedFragment fragment = this.$fragment;
        CameraBinding binding = fragment.binding;
        // The binding is re-read and null-checked before each UI step. A null binding skips that
        // step without error.
        if (binding != null) {
            View scannerLayout = binding.scannerLayout;
            if (scannerLayout != null) {
                // 8 is View.GONE, so the scanner layout also stops taking layout space.
                scannerLayout.setVisibility(8);
            }
        }
        CameraBinding loadingBinding = fragment.binding;
        if (loadingBinding != null) {
            View loadingLayout = loadingBinding.loadingLayout;
            if (loadingLayout != null) {
                // 0 is View.VISIBLE.
                loadingLayout.setVisibility(0);
            }
        }
        Activity activity = fragment.activity;
        TextView textView = null;
        // This check sits outside the try below, so a missing activity escapes as
        // UninitializedPropertyAccessException.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        CameraBinding statusBinding = fragment.binding;
        if (statusBinding != null) {
            textView = statusBinding.buttonT2Cancelled;
        }
        String deviceName = this.$share.getDeviceName();
        fragment.getClass();
        try {
            // The prefix "Connecting to " is 14 characters. The black span 0..13 covers
            // "Connecting to" and leaves the space at index 13 uncoloured. The green span
            // 14..length covers the name: for "Pixel" the length is 19, giving span 14..19.
            String str = "Connecting to " + deviceName;
            SpannableString spannableString = new SpannableString(str);
            int color = ContextCompat.getColor(activity, android.R.color.black);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
            // take the colour.
            spannableString.setSpan(new ForegroundColorSpan(color), 0, 13, 33);
            int color2 = ContextCompat.getColor(activity, R.color.green);
            int length = str.length();
            spannableString.setSpan(new ForegroundColorSpan(color2), 14, length, 33);
            // The spans are built even when no text view is available. The result is then dropped.
            if (textView == null) {
                return Unit.INSTANCE;
            }
            textView.setText(spannableString);
            return Unit.INSTANCE;
        } catch (IndexOutOfBoundsException e) {
            e.getCause();
        } catch (NullPointerException e2) {
            e2.getCause();
        } catch (RuntimeException e3) {
            e3.getCause();
        } catch (Exception e4) {
            e4.getCause();
        }
        return Unit.INSTANCE;
    }
}
