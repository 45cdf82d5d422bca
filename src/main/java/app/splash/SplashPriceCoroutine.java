/*
 * Coroutine that copies prices and period labels from the product details in the splash fragment's
 * slots into the app preferences, in one step without suspending. productSlot4 feeds the trial
 * values and productSlot1 the weekly ones. productSlot2 feeds the three monthly keys and
 * productSlot5 the three remove-ads keys. A null slot stores an empty string under its key instead
 * of leaving an earlier value in place.
 */
package app.splash;

import app.billing.BillingHelper;
import app.prefs.AppPreferences;
import app.reflect.ViewFinder;
import prefs.PrefsHelper;

import com.android.billingclient.api.ProductDetails;
import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment;
import com.elvizo.transfer.smartswitch.utils.App;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SplashPriceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SplashFragment fragment;

    public SplashPriceCoroutine(SplashFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance with the same fragment; the value argument is not used.
        SplashPriceCoroutine coroutine = new SplashPriceCoroutine(this.fragment, completion);
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates that instance for the given continuation and runs it with Unit as the resumed
        // result.
        Object handlerFunction = this.create((CoroutineScope) scope, (Continuation)continuation);
        Unit result = Unit.INSTANCE;
        SplashPriceCoroutine coroutine = (SplashPriceCoroutine)handlerFunction;
        return coroutine.invokeSuspend(result);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final SplashFragment splashFragment = this.fragment;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(result);
        final AppPreferences container = App.container;
        // Trial price and trial days both come from productSlot4 through BillingHelper accessors.
        PrefsHelper.getPreferences().setTrialPrice(BillingHelper.getFirstPhasePrice(splashFragment.productSlot4));
        PrefsHelper.getPreferences().setTrialOfferDays(BillingHelper.getPeriodLabel(splashFragment.productSlot4));
        PrefsHelper.getPreferences().setWeeklyPrice(BillingHelper.getPriceWithFallback(splashFragment.productSlot1));
        PrefsHelper.getPreferences().setWeeklyOfferPrice(BillingHelper.getBasePhasePrice(splashFragment.productSlot1));
        PrefsHelper.getPreferences().setWeeklyOfferDays(BillingHelper.getPeriodLabelAlt(splashFragment.productSlot1));

        final AppPreferences f = PrefsHelper.getPreferences();
        final ProductDetails productSlot2 = splashFragment.productSlot2;
        String metaPrice;
        if (productSlot2 == null) {
            metaPrice = "";
        }
        else {
            // Tries the formatted price at phase index 1 first and falls back to index 0 when that
            // gives an empty string. A product whose index 1 formats as "" therefore stores its
            // index 0 price here.
            metaPrice = BillingHelper.getFormattedPhasePrice(1, productSlot2);
            if (metaPrice.length() == 0) {
                metaPrice = BillingHelper.getFormattedPhasePrice(0, productSlot2);
            }
        }
        Intrinsics.checkNotNull(f.prefs);
        // Writes straight through the prefs field with its own edit and apply(); the not-null
        // check above throws NullPointerException if prefs is unset.
        f.prefs.edit().putString("monthlyPrice", metaPrice).apply();

        final AppPreferences f2 = PrefsHelper.getPreferences();
        // Despite the local name, this reads productSlot2 again. monthlyOfferPrice always uses
        // index 0, so when index 1 is empty it equals monthlyPrice.
        final ProductDetails productSlot3 = splashFragment.productSlot2;
        String metaPrice2;
        if (productSlot3 == null) {
            metaPrice2 = "";
        }
        else {
            metaPrice2 = BillingHelper.getFormattedPhasePrice(0, productSlot3);
        }
        Intrinsics.checkNotNull(f2.prefs);
        f2.prefs.edit().putString("monthlyOfferPrice", metaPrice2).apply();

        final AppPreferences f3 = PrefsHelper.getPreferences();
        // Also reads productSlot2, with the period label taken from getBillingPeriodLabel.
        final ProductDetails productSlot4 = splashFragment.productSlot2;
        String metaPrice3;
        if (productSlot4 == null) {
            metaPrice3 = "";
        }
        else {
            metaPrice3 = BillingHelper.getBillingPeriodLabel(productSlot4);
        }
        Intrinsics.checkNotNull(f3.prefs);
        f3.prefs.edit().putString("monthlyOfferDays", metaPrice3).apply();

        final AppPreferences f4 = PrefsHelper.getPreferences();
        final ProductDetails productSlot5 = splashFragment.productSlot5;
        if (productSlot5 == null) {
            // metaPrice is reused for the remove-ads price, with the same index 1 then index 0
            // fallback as the monthly price.
            metaPrice = "";
        }
        else {
            metaPrice = BillingHelper.getFormattedPhasePrice(1, productSlot5);
            if (metaPrice.length() == 0) {
                metaPrice = BillingHelper.getFormattedPhasePrice(0, productSlot5);
            }
        }
        Intrinsics.checkNotNull(f4.prefs);
        f4.prefs.edit().putString("removeAdsPrice", metaPrice).apply();

        final AppPreferences f5 = PrefsHelper.getPreferences();
        // Repeats the monthlyOfferPrice and monthlyOfferDays pattern for productSlot5, under
        // differently named locals.
        final ProductDetails productSlot6 = splashFragment.productSlot5;
        String s3;
        if (productSlot6 == null) {
            s3 = "";
        }
        else {
            s3 = BillingHelper.getFormattedPhasePrice(0, productSlot6);
        }
        Intrinsics.checkNotNull(f5.prefs);
        f5.prefs.edit().putString("removeAdsOffPrice", s3).apply();

        final AppPreferences f6 = PrefsHelper.getPreferences();
        final ProductDetails productSlot7 = splashFragment.productSlot5;
        String planDuration;
        if (productSlot7 == null) {
            planDuration = "";
        }
        else {
            planDuration = BillingHelper.getBillingPeriodLabel(productSlot7);
        }
        Intrinsics.checkNotNull(f6.prefs);
        f6.prefs.edit().putString("removeAdOfferDays", planDuration).apply();
        return Unit.INSTANCE;
    }
}
