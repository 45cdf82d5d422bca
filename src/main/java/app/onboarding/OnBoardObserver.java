/*
 * Observes a Boolean event for OnBoardFragment and acts only when the value is true, with mode
 * choosing the action. Mode 0 moves the pager forward one page or, on the last page, completes
 * onboarding, and then calls nextEvent.j(false) on the view model. Mode 1 completes onboarding.
 * Any other mode navigates to premium with the fragment's startPage.
 */
package app.onboarding;

import app.adapter.ViewPagerAdapter;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ContainerBinding;

import com.elvizo.transfer.smartswitch.fragments.onBoard.OnBoardFragment;

public final class OnBoardObserver implements Observer<Boolean> {

	public final int mode;
	public final OnBoardFragment fragment;

	public OnBoardObserver(OnBoardFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Boolean value) {
		switch (mode) {
			case 0: {
				boolean isSplashShown = OnBoardFragment.isSplashShown;
				// Unboxing means a null value throws NullPointerException.
				if (value.booleanValue()) {
					int currentPage = this.fragment.currentPage;
					ViewPagerAdapter viewPagerAdapter = this.fragment.viewPagerAdapter;
					if (viewPagerAdapter == null) {
						r9.b_2.X("viewPagerAdapter");
						throw null;
					}

					// the last page finishes onboarding, any other page moves to the next one
					if (currentPage == viewPagerAdapter.getItemCount() - 1) {
						this.fragment.completeOnBoard();
						this.fragment.getViewModel().nextEvent.j(false);
					} else {
						ContainerBinding binding = this.fragment.binding;
						if (binding != null) {
							ViewPager2 viewPager2 = (ViewPager2) binding.viewPager;
							if (viewPager2 != null) {
								// Smooth scrolling animates to currentPage + 1. With no binding or
								// no pager the page stays put, but nextEvent.j(false) below still
								// runs.
								viewPager2.setCurrentItem(this.fragment.currentPage + 1, true);
							}
						}

						this.fragment.getViewModel().nextEvent.j(false);
					}
				}
				return;
			}

			case 1: {
				boolean isSplashShown = OnBoardFragment.isSplashShown;
				if (value.booleanValue()) {
					this.fragment.completeOnBoard();
				}
				return;
			}

			default: {
				boolean isSplashShown = OnBoardFragment.isSplashShown;
				if (value.booleanValue()) {
					this.fragment.navigateToPremium(this.fragment.startPage);
				}
				return;
			}
		}

	}
}
