/*
 * Fills the premium screen's offer text with the trial price and period that PremiumTask type 0
 * writes into preferences just before launching this coroutine, so it must run after those writes.
 * The text joins three string resources, read through the fragment's activity, with the two stored
 * values. The body returns Unit without suspending.
 */
package app.onboarding;

import android.content.Context;
import android.widget.TextView;

import app.binding.OnBoardPremiumBinding;
import app.prefs.AppPreferences;
import app.reflect.ViewFinder;
import prefs.PrefsHelper;

import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.utils.App;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class OfferTextCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnBoardPremiumFragment presenter;

    public OfferTextCoroutine(OnBoardPremiumFragment premiumPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = premiumPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OfferTextCoroutine(this.presenter, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OfferTextCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        OnBoardPremiumFragment premiumPresenter = this.presenter;
        OnBoardPremiumBinding onBoardPremiumBinding = premiumPresenter.getBinding();
        // A null binding or a null offerText view skips all the work and leaves the text as it
        // was.
        TextView textView = onBoardPremiumBinding != null ? onBoardPremiumBinding.offerText : null;
        if (textView != null) {
            StringBuilder builder = new StringBuilder();
            Context context = premiumPresenter.activity;
            // A null activity throws UninitializedPropertyAccessException, and nothing in this
            // method catches it, so it propagates out of the coroutine.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            StringBuilder headerBuilder = builder.append(context.getString(R.string.enjoy_unlimited)).append(' ');
            AppPreferences appPreferences = App.container;
            // No space is appended between the price and the week_after string, so any separator
            // there has to come from that string's own text.
            StringBuilder priceBuilder = headerBuilder.append(PrefsHelper.getInstance().getTrialPrice());
            Context context2 = premiumPresenter.activity;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            StringBuilder periodBuilder = priceBuilder.append(context2.getString(R.string.week_after)).append(' ')
                    .append(PrefsHelper.getInstance().getTrialOfferDays()).append(' ');
            Context context3 = premiumPresenter.activity;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // Resulting layout: enjoy_unlimited, space, trial price, week_after, space, offer
            // days, space, cancel_. With a stored price P and days D, the text reads
            // "<enjoy_unlimited> P<week_after> D <cancel_>".
            textView.setText(periodBuilder.append(context3.getString(R.string.cancel_)).toString());
        }
        return Unit.INSTANCE;
    }
}
