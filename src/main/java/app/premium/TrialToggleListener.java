/*
 * Reacts to the free-trial switch on the premium review screen by changing which pricing block and
 * texts are shown. When checked, it hands trial pricing to the fragment's bindPrices and relabels
 * the switch. When unchecked, it shows the weekly-price layout, points the purchase button at the
 * primary product through PremiumReviewClickListener code 3, and relabels the switch to offer the
 * trial. The unchecked branch sets the opposite visibilities to TrialUiUpdateCoroutine:
 * trialLayout hidden and monthlyLayout shown.
 */
package app.premium;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.binding.PreviewScreen;
import app.prefs.AppPreferences;
import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumReviewFragment;
import com.elvizo.transfer.smartswitch.utils.App;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsHelper;

public final class TrialToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PremiumReviewFragment fragment;
    public final PreviewScreen binding;

    public TrialToggleListener(PremiumReviewFragment fragment, PreviewScreen binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = PremiumReviewFragment.UNSET_ID;
        PremiumReviewFragment this$0 = this.fragment;
        PreviewScreen this_apply = this.binding;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");

        TextView toggleText = this_apply.toggleText;
        if (isChecked) {
            // Trial ON
            this$0.bindPrices();
            toggleText.setText(this$0.activity.getString(R.string.disable_free_trial));

        } else {
            // Trial OFF
            PreviewScreen binding = this$0.getBinding();
            // The fragment's binding is read fresh here instead of using this_apply. When it is
            // null, all view changes are skipped, but the switch label below is still updated.
            if (binding != null) {

                TextView price = binding.priceText;

                // Code 3 makes a click launch the purchase flow for the fragment's primary product
                // details, if they are loaded.
                PremiumReviewClickListener purchaseListener = new PremiumReviewClickListener(this$0, 3);

                binding.purchaseButton.setOnClickListener(purchaseListener);

                try {
                    AppPreferences appPreferences = App.container;
                    // The plain weekly price is set first, so the price text still shows it if
                    // formatting the fuller sentence below throws.
                    price.setText(PrefsHelper.getInstance().getWeeklyPrice());

                    View trialLayout = binding.trialLayout;
                    Intrinsics.checkNotNullExpressionValue(trialLayout, "trialLayout");
                    trialLayout.setVisibility(View.GONE);

                    View monthlyLayout = binding.monthlyLayout;
                    Intrinsics.checkNotNullExpressionValue(monthlyLayout, "monthlyLayout");
                    monthlyLayout.setVisibility(View.VISIBLE);

                    View noPaymentTxt2 = binding.noPaymentTxt2;
                    Intrinsics.checkNotNullExpressionValue(noPaymentTxt2, "noPaymentTxt2");
                    noPaymentTxt2.setVisibility(View.GONE);

                    View cancelTwo = binding.cancelTwo;
                    Intrinsics.checkNotNullExpressionValue(cancelTwo, "cancelTwo");
                    cancelTwo.setVisibility(View.VISIBLE);

                    binding.continueButton.setText(this$0.activity.getString(R.string.continue_));
                    // A failure in this inner try keeps the layout changes above and skips only
                    // the remaining price texts and bottom-detail visibilities. The switch label
                    // is still set afterwards.
                    try {
                        price.setText(this$0.activity.getString(R.string.you_have_the_opportunity_at, PrefsHelper.getInstance().getWeeklyPrice()));
                        // The unchecked state fills perWeekAltText with the weekly price, while
                        // the trial state fills perWeekText with the post-trial price.
                        binding.perWeekAltText.setText(this$0.activity.getString(R.string.perweek, PrefsHelper.getInstance().getWeeklyPrice()));

                        View bottomDetailPrice2 = binding.bottomDetailPrice2;
                        Intrinsics.checkNotNullExpressionValue(bottomDetailPrice2, "bottomDetailPrice2");
                        bottomDetailPrice2.setVisibility(View.VISIBLE);

                        View bottomDetailPrice = binding.bottomDetailPrice;
                        Intrinsics.checkNotNullExpressionValue(bottomDetailPrice, "bottomDetailPrice");
                        bottomDetailPrice.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    binding.toggleText.setText(this$0.activity.getString(R.string.enable_free_trial));

                } catch (Exception e2) {
                    // The outer catch covers the preference reads and view updates before the
                    // inner try. An exception there leaves the views partly updated.
                    e2.printStackTrace();
                }
            }
            // Runs whether or not the fragment's binding was available, so the switch label always
            // matches the unchecked state.
            toggleText.setText(this$0.activity.getString(R.string.enable_free_trial));
        }
    }
}
