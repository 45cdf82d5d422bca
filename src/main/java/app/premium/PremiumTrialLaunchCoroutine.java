/*
 * Coroutine body that starts billing for PremiumTrialFragment. It never suspends. It passes the
 * fragment's activity, the fragment itself, and a PremiumTask built with code 7 to
 * BillingHelper.initBillingClient. Any failure, including an unset activity, is printed and
 * swallowed, so the body always completes with Unit.
 */
package app.premium;

import android.app.Activity;

import app.billing.BillingHelper;
import app.onboarding.PremiumTask;
import app.reflect.ViewFinder;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumTrialFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumTrialLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final PremiumTrialFragment fragment;

  public PremiumTrialLaunchCoroutine(PremiumTrialFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Each launch gets a fresh instance bound to the same fragment.
    Continuation coroutine = new PremiumTrialLaunchCoroutine(fragment, completion);
    return coroutine;
  }

  public final Object invoke(Object scope, Object completion) {
    return ((PremiumTrialLaunchCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ViewFinder.checkResult(result);

    try {
      PremiumTrialFragment trialFragment = fragment;
      Activity activity = trialFragment.activity;
      // The activity field may not be set yet; that case goes to the else branch.
      if (activity != null) {
        BillingHelper.initBillingClient(activity, trialFragment, new PremiumTask(trialFragment, 7));
      } else {
        // Throws UninitializedPropertyAccessException, a RuntimeException, which the catches below
        // print.
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        // Unreachable, because the line above always throws; it only lets the compiler treat the
        // branch as ending.
        throw null;
      }
    } catch (NullPointerException ex) {
      ex.printStackTrace();
    } catch (RuntimeException ex) {
      ex.printStackTrace();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return Unit.INSTANCE;
  }
}
