/*
 * Coroutine body that starts the billing client for a purchase dialog, handing it the dialog's
 * activity, the dialog itself, and a PremiumTask callback created with mode 8. Every exception
 * from that setup is printed and swallowed, so the coroutine always finishes with Unit instead of
 * failing.
 */
package app.premium;

import app.billing.BillingHelper;
import app.onboarding.PremiumTask;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PremiumBillingCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseDialog fragment;

    public PremiumBillingCoroutine2(PurchaseDialog purchaseDialog, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.fragment = purchaseDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance bound to the same dialog, so runs do not share
        // coroutine state.
        return new PremiumBillingCoroutine2(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PremiumBillingCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any billing work begins.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            BillingHelper.initBillingClient(this.fragment.activity, this.fragment, new PremiumTask(this.fragment, 8));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
