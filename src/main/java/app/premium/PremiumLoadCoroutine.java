/*
 * Coroutine body that sets up billing for the all-premium screen in two independent steps: first
 * BillingManager with a PremiumSetupTask in mode 0 for the lifetime product, then BillingHelper
 * with mode 1 for the trial and monthly subscriptions. Each step sits in its own try block, so an
 * error in the first is printed and does not stop the second. The fragment's activity must be
 * initialised before this runs; if it is not, each step throws, and that exception is itself
 * caught and printed.
 */
package app.premium;

import android.app.Activity;

import com.elvizo.transfer.smartswitch.fragments.premium.AllPremiumFragment;

import app.billing.BillingHelper;
import app.billing.BillingManager;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class PremiumLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AllPremiumFragment fragment;

    public PremiumLoadCoroutine(AllPremiumFragment allPremiumFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = allPremiumFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PremiumLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PremiumLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AllPremiumFragment allPremiumFragment = this.fragment;
        // Rethrows a failure passed in on resume before either setup step runs.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Activity activity = allPremiumFragment.activity;
            // The activity is a late-initialised property; reading it unset throws
            // UninitializedPropertyAccessException, a RuntimeException that the handler below
            // catches, so the coroutine still returns normally.
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // Mode 0 makes the callback copy the lifetime product and store its formatted price.
            BillingManager.initializeBilling(activity, allPremiumFragment, new PremiumSetupTask(allPremiumFragment, 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Runs even when the first block failed, because each block handles its own errors.
        try {
            Activity activity2 = allPremiumFragment.activity;
            if (activity2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // Mode 1 makes the callback copy the trial and monthly products, store their prices,
            // and then refresh the price labels.
            BillingHelper.initBillingClient(activity2, allPremiumFragment, new PremiumSetupTask(allPremiumFragment, 1));
        } catch (NullPointerException e4) {
            e4.printStackTrace();
        } catch (RuntimeException e5) {
            e5.printStackTrace();
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
