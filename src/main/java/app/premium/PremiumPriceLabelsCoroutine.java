/*
 * Coroutine body that fills the price labels of the all-premium screen from values already stored
 * in shared preferences. It reads the fragment's binding afresh before each view and skips that
 * view when the binding or view is null, so a missing binding just leaves the labels unchanged.
 * textB gets the monthly offer price or, failing that, the regular monthly price; textC the
 * regular monthly price with new paint flags and visibility; textA the lifetime price; textD a
 * sentence built from the trial price and offer days.
 */
package app.premium;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.elvizo.transfer.smartswitch.fragments.premium.AllPremiumFragment;

import app.binding.ResultScreenBinding;
import prefs.PrefsHelper;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class PremiumPriceLabelsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AllPremiumFragment fragment;

    public PremiumPriceLabelsCoroutine(AllPremiumFragment allPremiumFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = allPremiumFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PremiumPriceLabelsCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PremiumPriceLabelsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ResultScreenBinding resultScreenBinding = this.fragment.getBinding();
        // str serves both as the default for keys that are absent and as the value compared
        // against when checking for an offer price.
        String str = "";
        TextView trialView = null;
        TextView textView = resultScreenBinding != null ? resultScreenBinding.textB : null;
        if (textView != null) {
            SharedPreferences sharedPreferences = PrefsHelper.f().prefs;
            // checkNotNull throws if the preferences were never set up, so PrefsHelper must be
            // initialised before this coroutine runs.
            Intrinsics.checkNotNull(sharedPreferences);
            String monthlyText;
            // Show the regular monthly price when no offer price is stored
            if (Intrinsics.areEqual(sharedPreferences.getString("monthlyOfferPrice", str), str)) {
                monthlyText = PrefsHelper.f().getMonthlyPrice();
            } else {
                SharedPreferences sharedPreferences2 = PrefsHelper.f().prefs;
                Intrinsics.checkNotNull(sharedPreferences2);
                monthlyText = sharedPreferences2.getString("monthlyOfferPrice", str);
            }
            textView.setText(monthlyText);
        }
        ResultScreenBinding resultScreenBinding2 = this.fragment.getBinding();
        TextView textView2 = resultScreenBinding2 != null ? resultScreenBinding2.textC : null;
        if (textView2 != null) {
            // textC always shows the regular monthly price, whatever textB ended up showing.
            textView2.setText(PrefsHelper.f().getMonthlyPrice());
        }
        ResultScreenBinding resultScreenBinding3 = this.fragment.getBinding();
        TextView textView3 = resultScreenBinding3 != null ? resultScreenBinding3.textA : null;
        if (textView3 != null) {
            SharedPreferences sharedPreferences3 = PrefsHelper.f().prefs;
            Intrinsics.checkNotNull(sharedPreferences3);
            // Shows an empty label when lifetimePrice has not been stored yet.
            textView3.setText(sharedPreferences3.getString("lifetimePrice", str));
        }
        ResultScreenBinding resultScreenBinding4 = this.fragment.getBinding();
        TextView textView4 = resultScreenBinding4 != null ? resultScreenBinding4.textC : null;
        if (textView4 != null) {
            // setPaintFlags replaces all of the view's paint flags with this value rather than
            // adding to the existing ones.
            textView4.setPaintFlags(16);
        }
        ResultScreenBinding resultScreenBinding5 = this.fragment.getBinding();
        View view = resultScreenBinding5 != null ? resultScreenBinding5.textC : null;
        if (view != null) {
            view.setVisibility(0);
        }
        ResultScreenBinding resultScreenBinding6 = this.fragment.getBinding();
        if (resultScreenBinding6 != null) {
            trialView = resultScreenBinding6.textD;
        }
        if (trialView != null) {
            // Unit and wording are fixed in code: a trial price of "1.99" and offer days of "3
            // Days" give "1.99/Week after FREE 3 Days Trial", so any unit must already be part of
            // the stored days value.
            trialView.setText(PrefsHelper.f().getTrialPrice() + "/Week after FREE " + PrefsHelper.f().getTrialOfferDays() + " Trial");
        }
        return Unit.INSTANCE;
    }
}
