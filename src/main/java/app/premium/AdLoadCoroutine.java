/*
 * Coroutine body that AdDialogController launches in its lifecycle scope. It never suspends. On
 * its single run it starts billing initialization with the controller's activity, the controller
 * as the ad callback, and a PremiumTask built with the controller and code 2. It then finishes
 * with Unit.
 */
package app.premium;

import app.billing.BillingManager;
import app.onboarding.PremiumTask;
import app.reflect.ViewFinder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdDialogController controller;

  public AdLoadCoroutine(AdDialogController controller, Continuation completion) {
    super(2, completion);
    this.controller = controller;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Each launch gets a fresh instance bound to the same controller.
    Continuation coroutine = new AdLoadCoroutine(controller, completion);
    return coroutine;
  }

  public final Object invoke(Object scope, Object completion) {
    // Creates a new instance and runs its body at once with Unit as the resume value.
    return ((AdLoadCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ViewFinder.checkResult(result);
    BillingManager.initializeBilling(controller.activity, controller, new PremiumTask(controller, 2));
    return Unit.INSTANCE;
  }
}
