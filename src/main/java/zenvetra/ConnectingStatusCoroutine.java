/*
 * Coroutine body that switches the screen from its loading state to its content state. It then
 * shows "Connecting to <target>", with the prefix in black and the target in the app's green
 * colour. It reads the fragment's binding several times and skips any view that is null, but it
 * requires the fragment's activity for the colour lookups. invoke creates a fresh instance for the
 * given continuation and runs the body at once; the body never suspends.
 */
package zenvetra;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FragmentScreenBinding;
import app.reflect.ViewFinder;

import androidx.core.content.ContextCompat;

import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class ConnectingStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZenveTraFragment fragment;
    public final String target;

    public ConnectingStatusCoroutine(ZenveTraFragment zenveTraFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = zenveTraFragment;
        this.target = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectingStatusCoroutine(this.fragment, this.target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectingStatusCoroutine coroutine = (ConnectingStatusCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ConstraintLayout constraintLayout;
        TextView textView;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, it is rethrown here before any view is touched.
        ViewFinder.throwOnFailure(obj);
        ZenveTraFragment zenveTraFragment = this.fragment;
        FragmentScreenBinding fragmentScreenBinding = zenveTraFragment.binding;
        if (fragmentScreenBinding != null && (constraintLayout = (ConstraintLayout) fragmentScreenBinding.lottieTwo) != null) {
            // 8 is View.GONE, which hides the loading layout.
            constraintLayout.setVisibility(8);
        }
        FragmentScreenBinding fragmentScreenBinding2 = zenveTraFragment.binding;
        View contentLayout = fragmentScreenBinding2 != null ? fragmentScreenBinding2.contentLayout : null;
        if (contentLayout != null) {
            // 0 is View.VISIBLE.
            contentLayout.setVisibility(0);
        }
        Activity activity = zenveTraFragment.activity;
        // A null activity throws Kotlin's uninitialized-property exception, so the status text
        // stays unchanged, although the visibility changes above have already taken effect.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        FragmentScreenBinding fragmentScreenBinding3 = zenveTraFragment.binding;
        if (fragmentScreenBinding3 != null) {
            textView = (AppCompatTextView) fragmentScreenBinding3.iconThree;
        } else {
            textView = null;
        }
        String str = this.target;
        zenveTraFragment.getClass();
        try {
            String stringBuilder = "Connecting to " + str;
            SpannableString spannableString = new SpannableString(stringBuilder);
            // "Connecting to " is 14 characters long. Range 0–13 colours "Connecting to" and
            // leaves the space at index 13 uncoloured. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, android.R.color.black)), 0, 13, 33);
            // The target is coloured from index 14 to the end. A null target shows as "Connecting
            // to null", with "null" in green.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.green)), 14, stringBuilder.length(), 33);
            if (textView != null) {
                textView.setText(spannableString);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
