/*
 * Handles clicks on the onboarding premium page. Mode 0 starts a purchase with the fragment's
 * ProductDetails through BillingHelper.launchPurchaseFlow, while mode 1 and any other value set
 * the view model's nextEvent to true. In mode 0 nothing happens when productDetails is null, and
 * exceptions from the launch are printed and swallowed instead of propagating out of onClick.
 */
package app.onboarding;

import android.app.Activity;
import android.view.View;

import app.billing.BillingHelper;

import com.android.billingclient.api.ProductDetails;

public final class PremiumClickListener implements View.OnClickListener {

	public final int mode;
	public final OnBoardPremiumFragment fragment;

	public PremiumClickListener(OnBoardPremiumFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (mode){
			case 0: {
				int initialPage = OnBoardPremiumFragment.initialPage;

				try {
					ProductDetails details = this.fragment.productDetails;
					if (details != null) {
						Activity activity = this.fragment.activity;
						if (activity != null) {
							BillingHelper.launchPurchaseFlow(activity, details);
							return;
						}

						// A null activity raises an uninitialized-property exception, which the
						// final catch (Exception) below also prints and swallows.
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
						throw null;
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					return;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				return;
			}
			case 1: {
				int initialPage = OnBoardPremiumFragment.initialPage;
				// Mode 1 and the default branch do the same thing.
				this.fragment.getViewModel().nextEvent.setValue(true);
				return;
			}
			default: {
				int initialPage = OnBoardPremiumFragment.initialPage;
				this.fragment.getViewModel().nextEvent.setValue(true);
				return;
			}
		}

	}
}
