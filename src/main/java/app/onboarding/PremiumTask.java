/*
 * Copies billing product details into one of several premium screens and saves their derived price
 * strings in app preferences; the int type picks both the screen class and the branch. Each branch
 * casts target to its class, so a type paired with a different target fails with
 * ClassCastException. Product details come from static fields on BillingHelper or BillingManager,
 * read at call time. Several branches end by calling a screen method after the stores, so the
 * stores must stay before that call. call() returns null for each type from 0 to 9 and rejects any
 * other type.
 */
package app.onboarding;

import android.content.SharedPreferences;

import app.billing.BillingHelper;
import app.billing.BillingManager;
import app.prefs.AppPreferences;
import app.premium.AdDialogController;
import app.premium.PremiumAdDialog;
import app.premium.PurchaseDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import prefs.PrefsHelper;

import com.android.billingclient.api.ProductDetails;
import com.elvizo.transfer.smartswitch.fragments.premium.LatestPremiumFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumReviewFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumTrialFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PremiumTask implements Callable {
    /**
     * Branch selector from 0 to 9; the constructor does not check it, so a bad value only fails
     * when call() runs.
     */
    public final int type;
    /**
     * Screen the selected branch writes into. Its class must match the type, for example
     * OnBoardPremiumFragment for 0 and PremiumAdDialog for 9.
     */
    public final Object target;

    public PremiumTask(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                OnBoardPremiumFragment premiumPresenter = (OnBoardPremiumFragment) obj;
                // Type 0 uses the second product. The trial price and period are stored before the
                // launch because OfferTextCoroutine reads them back from preferences.
                premiumPresenter.productDetails = BillingHelper.secondProductDetails;
                PrefsHelper.getPreferences().setTrialPrice(BillingHelper.getFirstPhasePrice(premiumPresenter.productDetails));
                PrefsHelper.getPreferences().setTrialOfferDays(BillingHelper.getPeriodLabel(premiumPresenter.productDetails));
                try {
                    // The coroutine is tied to the fragment's lifecycle scope. Exceptions raised
                    // while launching are printed and swallowed, and null is still returned.
                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(premiumPresenter), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OfferTextCoroutine(premiumPresenter, null));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            case 1:
                LatestPremiumFragment latestPremiumFragment = (LatestPremiumFragment) obj;
                // Type 1 uses the first product for the weekly values and the third product for
                // the remove-ads values. It calls navigateToOffer only after all six preference
                // writes.
                latestPremiumFragment.weeklyProduct = BillingHelper.firstProductDetails;
                latestPremiumFragment.removeAdsProduct = BillingHelper.thirdProductDetails;
                PrefsHelper.getPreferences().setWeeklyPrice(BillingHelper.getPriceWithFallback(latestPremiumFragment.weeklyProduct));
                PrefsHelper.getPreferences().setWeeklyOfferPrice(BillingHelper.getBasePhasePrice(latestPremiumFragment.weeklyProduct));
                PrefsHelper.getPreferences().setWeeklyOfferDays(BillingHelper.getPeriodLabelAlt(latestPremiumFragment.weeklyProduct));
                AppPreferences priceStore = PrefsHelper.getPreferences();
                ProductDetails removeAdsProduct = latestPremiumFragment.removeAdsProduct;
                String removeAdsPrice;
                // A null remove-ads product stores empty strings under all three remove-ads keys.
                if (removeAdsProduct == null) {
                    removeAdsPrice = "";
                } else {
                    // Example: if phase 1 formats to an empty string and phase 0 formats to X,
                    // then X is stored here, and removeAdsOffPrice below also gets X.
                    removeAdsPrice = BillingHelper.getFormattedPhasePrice(1, removeAdsProduct);
                    // fall back to the first pricing phase when the second one is empty
                    if (removeAdsPrice.length() == 0) {
                        removeAdsPrice = BillingHelper.getFormattedPhasePrice(0, removeAdsProduct);
                    }
                }
                SharedPreferences priceStorePreferences = priceStore.sharedPreferences;
                // Each of the three writes checks that sharedPreferences is set and throws
                // NullPointerException otherwise, which stops the branch before navigateToOffer.
                Intrinsics.checkNotNull(priceStorePreferences);
                // apply() writes to disk asynchronously, but the in-memory value changes at once,
                // so later reads in this process see the new string.
                priceStorePreferences.edit().putString("removeAdsPrice", removeAdsPrice).apply();
                AppPreferences offerPriceStore = PrefsHelper.getPreferences();
                ProductDetails offerPriceProduct = latestPremiumFragment.removeAdsProduct;
                // The offer price always reads phase 0, without the phase 1 preference used above.
                String removeAdsOffPrice = offerPriceProduct == null ? "" : BillingHelper.getFormattedPhasePrice(0, offerPriceProduct);
                SharedPreferences offerPricePreferences = offerPriceStore.sharedPreferences;
                Intrinsics.checkNotNull(offerPricePreferences);
                offerPricePreferences.edit().putString("removeAdsOffPrice", removeAdsOffPrice).apply();
                AppPreferences offerDaysStore = PrefsHelper.getPreferences();
                ProductDetails offerDaysProduct = latestPremiumFragment.removeAdsProduct;
                String removeAdOfferDays = offerDaysProduct != null ? BillingHelper.getBillingPeriodLabel(offerDaysProduct) : "";
                SharedPreferences offerDaysPreferences = offerDaysStore.sharedPreferences;
                Intrinsics.checkNotNull(offerDaysPreferences);
                offerDaysPreferences.edit().putString("removeAdOfferDays", removeAdOfferDays).apply();
                latestPremiumFragment.navigateToOffer();
                return null;
            case 2:
                AdDialogController lifetimeOfferDialog = (AdDialogController) obj;
                // Type 2 is the only branch that reads BillingManager; the lifetime price is
                // stored before loadProductDetails runs.
                lifetimeOfferDialog.productDetails = BillingManager.lifetimeProduct;
                PrefsHelper.getPreferences().setLifetimePrice(BillingManager.formatPrice(lifetimeOfferDialog.productDetails));
                lifetimeOfferDialog.loadProductDetails();
                return null;
            case 3:
                PremiumFeatureOne premiumFeatureOne = (PremiumFeatureOne) obj;
                // Types 3 and 4 only store the weekly price, offer price and offer days from the
                // first product, and they call nothing on the screen afterwards.
                premiumFeatureOne.secondaryProductDetails = BillingHelper.firstProductDetails;
                PrefsHelper.getPreferences().setWeeklyPrice(BillingHelper.getPriceWithFallback(premiumFeatureOne.secondaryProductDetails));
                PrefsHelper.getPreferences().setWeeklyOfferPrice(BillingHelper.getBasePhasePrice(premiumFeatureOne.secondaryProductDetails));
                PrefsHelper.getPreferences().setWeeklyOfferDays(BillingHelper.getPeriodLabelAlt(premiumFeatureOne.secondaryProductDetails));
                return null;
            case 4:
                PremiumFeatureTwo premiumFeatureTwo = (PremiumFeatureTwo) obj;
                premiumFeatureTwo.secondaryProductDetails = BillingHelper.firstProductDetails;
                PrefsHelper.getPreferences().setWeeklyPrice(BillingHelper.getPriceWithFallback(premiumFeatureTwo.secondaryProductDetails));
                PrefsHelper.getPreferences().setWeeklyOfferPrice(BillingHelper.getBasePhasePrice(premiumFeatureTwo.secondaryProductDetails));
                PrefsHelper.getPreferences().setWeeklyOfferDays(BillingHelper.getPeriodLabelAlt(premiumFeatureTwo.secondaryProductDetails));
                return null;
            case 5:
                PremiumFragment premiumFragment = (PremiumFragment) obj;
                // Type 5 stores the same weekly values as types 3 and 4, then calls loadUserData.
                premiumFragment.productDetails = BillingHelper.firstProductDetails;
                PrefsHelper.getPreferences().setWeeklyPrice(BillingHelper.getPriceWithFallback(premiumFragment.productDetails));
                PrefsHelper.getPreferences().setWeeklyOfferPrice(BillingHelper.getBasePhasePrice(premiumFragment.productDetails));
                PrefsHelper.getPreferences().setWeeklyOfferDays(BillingHelper.getPeriodLabelAlt(premiumFragment.productDetails));
                premiumFragment.loadUserData();
                return null;
            case 6:
                PremiumReviewFragment premiumReviewFragment = (PremiumReviewFragment) obj;
                int unsetId = PremiumReviewFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(premiumReviewFragment, "this$0");
                // Type 6 reads both products: trial period and price from the second, weekly price
                // from the first via getBasePhasePrice. Types 1, 3, 4, 5 and 8 use
                // getPriceWithFallback for the weekly price instead. This branch stores no weekly
                // offer values and calls nothing afterwards.
                premiumReviewFragment.secondaryProductDetails = BillingHelper.secondProductDetails;
                premiumReviewFragment.primaryProductDetails = BillingHelper.firstProductDetails;
                PrefsHelper.getPreferences().setTrialOfferDays(BillingHelper.getPeriodLabel(premiumReviewFragment.secondaryProductDetails));
                PrefsHelper.getPreferences().setTrialPrice(BillingHelper.getFirstPhasePrice(premiumReviewFragment.secondaryProductDetails));
                PrefsHelper.getPreferences().setWeeklyPrice(BillingHelper.getBasePhasePrice(premiumReviewFragment.primaryProductDetails));
                return null;
            case 7:
                PremiumTrialFragment premiumTrialFragment = (PremiumTrialFragment) obj;
                // Type 7 stores the second product's trial price and period, then starts
                // launchDataSync.
                premiumTrialFragment.productDetails = BillingHelper.secondProductDetails;
                PrefsHelper.getPreferences().setTrialPrice(BillingHelper.getFirstPhasePrice(premiumTrialFragment.productDetails));
                PrefsHelper.getPreferences().setTrialOfferDays(BillingHelper.getPeriodLabel(premiumTrialFragment.productDetails));
                premiumTrialFragment.launchDataSync();
                return null;
            case 8:
                PurchaseDialog purchaseDialog = (PurchaseDialog) obj;
                // Type 8 stores the weekly values from the first product, then refreshes the
                // dialog through updatePriceText.
                purchaseDialog.productDetails = BillingHelper.firstProductDetails;
                PrefsHelper.getPreferences().setWeeklyPrice(BillingHelper.getPriceWithFallback(purchaseDialog.productDetails));
                PrefsHelper.getPreferences().setWeeklyOfferPrice(BillingHelper.getBasePhasePrice(purchaseDialog.productDetails));
                PrefsHelper.getPreferences().setWeeklyOfferDays(BillingHelper.getPeriodLabelAlt(purchaseDialog.productDetails));
                purchaseDialog.updatePriceText();
                return null;
            case 9:
                PremiumAdDialog premiumAdDialog = (PremiumAdDialog) obj;
                // Type 9 stores the trial values from the second product, then calls loadAd.
                premiumAdDialog.productDetails = BillingHelper.secondProductDetails;
                PrefsHelper.getPreferences().setTrialPrice(BillingHelper.getFirstPhasePrice(premiumAdDialog.productDetails));
                PrefsHelper.getPreferences().setTrialOfferDays(BillingHelper.getPeriodLabel(premiumAdDialog.productDetails));
                premiumAdDialog.loadAd();
                return null;
            default:
                // Reached for any type outside 0 to 9; for example, 10 gives the message
                // "PremiumTask type 10".
                throw new IllegalArgumentException("PremiumTask type " + type);
        }
    }
}
