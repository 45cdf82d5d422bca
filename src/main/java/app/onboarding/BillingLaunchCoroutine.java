/*
 * Starts the billing client for the premium onboarding fragment from inside a coroutine, giving
 * BillingHelper.initBillingClient the fragment's activity, the fragment itself and a PremiumTask
 * of type 0. When called, that task saves the second product's trial price and period to
 * preferences and launches OfferTextCoroutine to display them. The body never suspends.
 */
package app.onboarding;

import android.app.Activity;

import app.reflect.ViewFinder;
import app.billing.BillingHelper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class BillingLaunchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnBoardPremiumFragment presenter;

    public BillingLaunchCoroutine(OnBoardPremiumFragment premiumPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = premiumPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the scope argument and binds a new instance to the same fragment for each
        // launch.
        return new BillingLaunchCoroutine(this.presenter, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((BillingLaunchCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        // A null activity raises UninitializedPropertyAccessException inside this try. That is a
        // RuntimeException, so it is caught below like any billing error: the stack trace is
        // printed and the coroutine still completes with Unit.
        try {
            OnBoardPremiumFragment premiumPresenter = this.presenter;
            Activity activity = premiumPresenter.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            BillingHelper.initBillingClient(activity, premiumPresenter, new PremiumTask(premiumPresenter, 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
