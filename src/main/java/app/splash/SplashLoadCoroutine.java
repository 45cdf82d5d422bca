/*
 * Coroutine body launched from the splash fragment. Each run gets a fresh instance through create
 * and invoke and finishes in one step without suspending. The two billing start calls sit in
 * separate try blocks, so a failure in BillingManager still lets BillingHelper start. Each call
 * receives a SplashCallable whose kind decides which products it copies back into the fragment.
 * The purchase check runs only after both start calls have returned.
 */
package app.splash;

import android.app.Activity;

import databinding.FragmentSplashBinding;
import app.billing.BillingHelper;
import app.billing.BillingManager;
import app.prefs.AppPreferences;
import app.reflect.ViewFinder;
import prefs.PrefsHelper;

import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment;
import com.elvizo.transfer.smartswitch.utils.App;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Starts both billing clients for the splash screen and hides the "contains ads" note for buyers.
 */
public final class SplashLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The fragment whose activity and binding this run reads and whose product slots the callbacks
     * fill.
     */
    public final SplashFragment fragment;

    public SplashLoadCoroutine(SplashFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The input value is ignored; the new instance bound to completion carries the same
        // fragment.
        return new SplashLoadCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for the given continuation and runs it at once with Unit as the
        // resumed result.
        return ((SplashLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final SplashFragment fragment = this.fragment;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(result);
        try {
            final Activity activity = fragment.activity;
            if (activity != null) {
                // Kind 0 makes the callback copy the lifetime product. A null activity ends in
                // UninitializedPropertyAccessException, a RuntimeException that the catch blocks
                // below print and then move past.
                BillingManager.initializeBilling(activity, fragment, new SplashCallable(fragment, 0));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            final Activity activity2 = fragment.activity;
            if (activity2 != null) {
                // Kind 1 makes the callback copy the subscription products and launch
                // SplashPriceCoroutine.
                BillingHelper.initBillingClient(activity2, fragment, new SplashCallable(fragment, 1));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } catch (NullPointerException nullPointerException2) {
            nullPointerException2.printStackTrace();
        } catch (RuntimeException runtimeException2) {
            runtimeException2.printStackTrace();
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
        final AppPreferences container = App.container;
        // For a purchased app the "contains ads" note is made invisible (4) yet keeps its layout space.
        if (PrefsHelper.getPreferences().getAppPurchased()) {
            final FragmentSplashBinding binding = fragment.getBinding();
            // A missing binding or text view leaves the note as it is.
            if (binding != null && binding.containAdsText != null && binding.containAdsText != null) {
                binding.containAdsText.setVisibility(4);
            }
        }
        return Unit.INSTANCE;
    }
}
