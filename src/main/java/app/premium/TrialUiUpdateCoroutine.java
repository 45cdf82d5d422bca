/*
 * Coroutine body that switches the premium review screen to its free-trial presentation. It shows
 * the trial layout and hides the monthly one, then sets the continue button, headline price and
 * weekly price from the trial days and post-trial price in PrefsHelper. It also writes an
 * HTML-formatted summary into bottomDetailPrice. It never suspends, so one call to invokeSuspend
 * does all the work, and a null activity at any of its reads ends the body with Kotlin's
 * uninitialized-property exception.
 */
package app.premium;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.PreviewScreen;
import app.prefs.AppPreferences;
import app.reflect.ViewFinder;
import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumReviewFragment;
import com.elvizo.transfer.smartswitch.utils.App;
import androidx.core.text.HtmlCompat;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import prefs.PrefsHelper;

public final class TrialUiUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewScreen $binding;
    public final PremiumReviewFragment fragment;

    public TrialUiUpdateCoroutine(PreviewScreen previewScreen, PremiumReviewFragment premiumReviewFragment, Continuation continuation2) {
        super(2, continuation2);
        this.$binding = previewScreen;
        this.fragment = premiumReviewFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance with the same binding and fragment. The scope argument
        // is ignored because the body does not use it.
        TrialUiUpdateCoroutine trialUiUpdateCoroutine = new TrialUiUpdateCoroutine(this.$binding, this.fragment, continuation);
        return trialUiUpdateCoroutine;
    }

    /**
     * Casts the scope and continuation, builds a new instance through create, and runs its body at
     * once with Unit. It returns Unit, never a suspension marker.
     */
    public final Object invoke(Object obj, Object obj2) {
        TrialUiUpdateCoroutine trialUiUpdateCoroutine = (TrialUiUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        trialUiUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        PreviewScreen previewScreen = this.$binding;
        // The four visibility changes come first, so the trial layout is already visible even if a
        // later activity read throws.
        View trialLayout = previewScreen.trialLayout;
        Intrinsics.checkNotNullExpressionValue(trialLayout, "trialLayout");
        trialLayout.setVisibility(View.VISIBLE);

        View monthlyLayout = previewScreen.monthlyLayout;
        Intrinsics.checkNotNullExpressionValue(monthlyLayout, "monthlyLayout");
        monthlyLayout.setVisibility(View.GONE);

        View noPaymentTxt2 = previewScreen.noPaymentTxt2;
        Intrinsics.checkNotNullExpressionValue(noPaymentTxt2, "noPaymentTxt2");
        noPaymentTxt2.setVisibility(View.VISIBLE);

        View cancelTwo = previewScreen.cancelTwo;
        Intrinsics.checkNotNullExpressionValue(cancelTwo, "cancelTwo");
        cancelTwo.setVisibility(View.GONE);

        PremiumReviewFragment premiumReviewFragment = this.fragment;

        Context subSubscriptionContext = premiumReviewFragment.activity;
        String result;
        // The activity is read again before each string lookup. A null here or at any later read
        // ends in the uninitialized-property exception.
        if (subSubscriptionContext != null) {
            result = subSubscriptionContext.getString(R.string.continue_for_free);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        previewScreen.continueButton.setText(result);

        subSubscriptionContext = premiumReviewFragment.activity;
        if (subSubscriptionContext != null) {
            AppPreferences prefHelper = App.container;
            TextView priceText = previewScreen.priceText;
            // Both format arguments come from PrefsHelper in this order. With 3 trial days and a
            // post-trial price of 1.99, the resource is formatted with 3 first and 1.99 second.
            result = subSubscriptionContext.getString(R.string.you_have_the_opportunity, PrefsHelper.getInstance().getTrialOfferDays(), PrefsHelper.getInstance().getPostTrialPrice());
            priceText.setText(result);

            subSubscriptionContext = premiumReviewFragment.activity;
            if (subSubscriptionContext != null) {
                TextView perWeekText = previewScreen.perWeekText;
                // Uses the post-trial price, while TrialToggleListener's unchecked state uses the
                // weekly price.
                result = subSubscriptionContext.getString(R.string.perweek, PrefsHelper.getInstance().getPostTrialPrice());
                perWeekText.setText(result);

                // bottomDetailPrice is shown and bottomDetailPrice2 hidden, so only the field that
                // receives the HTML summary below is visible.
                TextView bottomDetailPrice = previewScreen.bottomDetailPrice;
                Intrinsics.checkNotNullExpressionValue(bottomDetailPrice, "bottomDetailPrice");
                bottomDetailPrice.setVisibility(View.VISIBLE);

                View bottomDetailPrice2 = previewScreen.bottomDetailPrice2;
                Intrinsics.checkNotNullExpressionValue(bottomDetailPrice2, "bottomDetailPrice2");
                bottomDetailPrice2.setVisibility(View.GONE);

                // Builds the summary in this order: the_first, a space, the trial days, a space,
                // of_trial_usage_are_free_then, a space, the post-trial price, then
                // per_week_automatically_by_using with no space before it. With 3 days and 1.99
                // the middle reads 3, then the second string, then 1.99 joined directly to the
                // last string.
                StringBuilder stringBuilder = new StringBuilder();
                Context subContext = premiumReviewFragment.activity;
                if (subContext != null) {
                    StringBuilder finalBuilder = stringBuilder.append(subContext.getString(R.string.the_first)).append(' ');
                    prefHelper = App.container;
                    finalBuilder.append(PrefsHelper.getInstance().getTrialOfferDays()).append(' ');
                    subContext = premiumReviewFragment.activity;
                    if (subContext != null) {
                        finalBuilder.append(subContext.getString(R.string.of_trial_usage_are_free_then)).append(' ');
                        prefHelper = App.container;
                        finalBuilder.append(PrefsHelper.getInstance().getPostTrialPrice());
                        subContext = premiumReviewFragment.activity;
                        if (subContext != null) {
                            finalBuilder.append(subContext.getString(R.string.per_week_automatically_by_using));

                            // HtmlCompat.fromHtml with flag 0, the legacy mode, turns markup in
                            // the joined resources into spans. SPANNABLE keeps them styled in the
                            // TextView.
                            bottomDetailPrice.setText(HtmlCompat.fromHtml(finalBuilder.toString(), 0), TextView.BufferType.SPANNABLE);
                            return Unit.INSTANCE;
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested activity reads found null; every successful path
        // returns Unit above.
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }
}
