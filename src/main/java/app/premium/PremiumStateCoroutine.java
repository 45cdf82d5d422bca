/*
 * A coroutine body built by hand: create makes a fresh copy for each continuation, invoke starts
 * that copy, and invokeSuspend steps through a one-state machine.
 */
package app.premium;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The free trial dialog's text step: runs premiumStateCoroutine(dialog) as a launched coroutine. */
public final class PremiumStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumAdDialog dialog;
    private int label;

    public PremiumStateCoroutine(PremiumAdDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PremiumStateCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke gets its own instance, so separate launches share no label.
        return ((PremiumStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resume that carries an exception rethrows it here.
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // The label moves to 1 before the call, so when premiumStateCoroutine suspends and
            // later resumes this continuation, the next pass skips the call and returns Unit.
            this.label = 1;
            if (PremiumStateCoroutineKt.premiumStateCoroutine(this.dialog, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
