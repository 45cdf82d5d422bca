/*
 * Coroutine body for PremiumTrialFragment that writes the trial offer line into the binding's
 * textE view. It never suspends. If the fragment has no binding, for example before its view
 * exists, nothing is written. The text combines the weekly price and the trial days, both read
 * from the shared PrefsHelper.
 */
package app.premium;

import android.widget.TextView;

import app.binding.ResultScreenBinding;

import prefs.PrefsHelper;
import app.reflect.ViewFinder;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumTrialFragment;
import com.elvizo.transfer.smartswitch.utils.App;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PremiumTrialPriceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final PremiumTrialFragment fragment;

  public PremiumTrialPriceCoroutine(PremiumTrialFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    Continuation coroutine = new PremiumTrialPriceCoroutine(fragment, completion);
    return coroutine;
  }

  public final Object invoke(Object scope, Object completion) {
    return ((PremiumTrialPriceCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ViewFinder.checkResult(result);
    ResultScreenBinding binding = fragment.getBinding();
    TextView trialText;
    // A null binding leaves trialText null, and the text update below is skipped.
    if (binding != null) {
      trialText = binding.textE;
    } else {
      trialText = null;
    }

    if (trialText != null) {
      App.Companion companion = App.Companion;
      String weeklyPrice = PrefsHelper.getInstance().getWeeklyPrice();
      // Example: a weekly price of "2.99" and trial days of 3 give "2.99/Week after FREE 3 Trial".
      // String concatenation turns a null price into the text "null".
      trialText.setText("" + weeklyPrice + "/Week after FREE " + PrefsHelper.getInstance().getTrialOfferDays() + " Trial");
    }

    return Unit.INSTANCE;
  }
}
