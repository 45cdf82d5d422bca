/*
 * A coroutine body that never suspends. One pass starts the billing client for the dialog's
 * activity, passing along the dialog and a PremiumTask of kind 9, then returns Unit.
 */
package app.premium;

import app.billing.BillingHelper;
import app.onboarding.PremiumTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Connects billing for the free trial dialog; once the trial product is read (PremiumTask 9) the
 * dialog reloads its trial text.
 */
public final class PurchaseBillingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumAdDialog dialog;

    public PurchaseBillingCoroutine(PremiumAdDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PurchaseBillingCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast; a fresh instance runs each time.
        return ((PurchaseBillingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A RuntimeException from starting the client is printed and swallowed, so the coroutine
        // still completes and the failure never reaches the launching scope.
        try {
            BillingHelper.initBillingClient(this.dialog.activity, this.dialog, new PremiumTask(this.dialog, 9));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
