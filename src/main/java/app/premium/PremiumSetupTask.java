/*
 * Callback run when a billing setup finishes, which copies product details from static billing
 * fields into the all-premium fragment and stores derived prices in preferences. Mode 0 handles
 * the lifetime product from BillingManager; any other mode takes the trial and monthly
 * subscription details from BillingHelper, stores the trial price and period and the monthly
 * regular price, offer price and billing period, then asks the fragment to show the prices. call()
 * returns null in both modes, so callers get no value from it.
 */
package app.premium;

import android.content.SharedPreferences;

import com.android.billingclient.api.ProductDetails;
import com.elvizo.transfer.smartswitch.fragments.premium.AllPremiumFragment;

import app.billing.BillingHelper;
import app.billing.BillingManager;
import prefs.PrefsHelper;
import app.prefs.AppPreferences;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumSetupTask implements Callable {
    public final AllPremiumFragment fragment;
    public final int mode;

    public PremiumSetupTask(AllPremiumFragment allPremiumFragment, int i) {
        this.mode = i;
        this.fragment = allPremiumFragment;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                // Reads the static lifetimeProduct, so BillingManager must have filled it before
                // this callback runs.
                this.fragment.lifetimeProductDetails = BillingManager.lifetimeProduct;
                PrefsHelper.f().setLifetimePrice(BillingManager.formatPrice(this.fragment.lifetimeProductDetails));
                return null;
            default:
                AllPremiumFragment allPremiumFragment = this.fragment;
                // The fragment fields are assigned first because every later step reads them back
                // from the fragment instead of from BillingHelper.
                allPremiumFragment.trialProductDetails = BillingHelper.secondProductDetails;
                allPremiumFragment.monthlyProductDetails = BillingHelper.fourthProductDetails;
                PrefsHelper.f().setTrialPrice(BillingHelper.getFirstPhasePrice(this.fragment.trialProductDetails));
                PrefsHelper.f().setTrialOfferDays(BillingHelper.getPeriodLabel(this.fragment.trialProductDetails));
                AppPreferences preferences = PrefsHelper.f();
                ProductDetails productDetails = this.fragment.monthlyProductDetails;
                String str = "";
                String formattedPhasePrice;
                // Without monthly details, all three monthly keys are stored as empty strings,
                // which the label code treats as having no offer.
                if (productDetails == null) {
                    formattedPhasePrice = str;
                } else {
                    // If phase 1 gives an empty string, monthlyPrice ends up equal to
                    // monthlyOfferPrice, both taken from phase 0.
                    formattedPhasePrice = BillingHelper.getFormattedPhasePrice(1, productDetails);
                    // Fall back to the first pricing phase when the second one has no price
                    if (formattedPhasePrice.length() == 0) {
                        formattedPhasePrice = BillingHelper.getFormattedPhasePrice(0, productDetails);
                    }
                }
                SharedPreferences sharedPreferences = preferences.prefs;
                Intrinsics.checkNotNull(sharedPreferences);
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so loadPrices below already sees the new values.
                sharedPreferences.edit().putString("monthlyPrice", formattedPhasePrice).apply();
                AppPreferences preferences2 = PrefsHelper.f();
                ProductDetails productDetails2 = this.fragment.monthlyProductDetails;
                String formattedPhasePrice2;
                if (productDetails2 == null) {
                    formattedPhasePrice2 = str;
                } else {
                    // The offer price always comes from phase 0, with no fallback.
                    formattedPhasePrice2 = BillingHelper.getFormattedPhasePrice(0, productDetails2);
                }
                SharedPreferences sharedPreferences2 = preferences2.prefs;
                Intrinsics.checkNotNull(sharedPreferences2);
                sharedPreferences2.edit().putString("monthlyOfferPrice", formattedPhasePrice2).apply();
                AppPreferences preferences3 = PrefsHelper.f();
                ProductDetails productDetails3 = this.fragment.monthlyProductDetails;
                // str now holds the billing period label and stays empty when there are no monthly
                // details.
                if (productDetails3 != null) {
                    str = BillingHelper.getBillingPeriodLabel(productDetails3);
                }
                SharedPreferences sharedPreferences3 = preferences3.prefs;
                Intrinsics.checkNotNull(sharedPreferences3);
                sharedPreferences3.edit().putString("monthlyOfferDays", str).apply();
                // The price labels show only after all monthly values are stored, and only in this mode.
                this.fragment.loadPrices();
                return null;
        }
    }
}
