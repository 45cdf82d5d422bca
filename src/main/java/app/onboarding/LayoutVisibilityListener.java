/*
 * Reacts to each global layout pass of an onboarding page by toggling the root view of its
 * binding. When the layoutH view exists and is VISIBLE, the root is set INVISIBLE; otherwise the
 * root is set VISIBLE. mode picks the class the stored fragment is cast to: 0 for
 * OnBoardFiveFragment and any other value for OnBoardFourFragment. Both branches do the same work
 * on their own binding field.
 */
package app.onboarding;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import app.binding.CameraBinding;

public final class LayoutVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Fragment fragment;

	public LayoutVisibilityListener(Fragment fragmentValue, int mode) {
		this.mode = mode;
		this.fragment = fragmentValue;
	}

	public final int mode;

	@Override
	public void onGlobalLayout() {
		int mode = this.mode;
		boolean visible = false;
		// view stays null when the binding is missing, and both branches then skip setVisibility,
		// leaving the root unchanged.
		View view = null;
		Fragment fragment = this.fragment;
		switch (mode) {
			case 0: {
				// If mode does not match the fragment's real class, this cast throws
				// ClassCastException.
				OnBoardFiveFragment inside = (OnBoardFiveFragment) fragment;
				int defaultCode = OnBoardFiveFragment.DEFAULT_CODE;
				CameraBinding binding = inside.binding;

				if (binding != null) {
					View layout = binding.layoutH;
					if (layout != null) {
						// 0 is View.VISIBLE, so INVISIBLE and GONE both count as not visible here.
						if (layout.getVisibility() == 0) {
							visible = true;
						}
					}
				}

				// the root is hidden while the layout is visible
				if (visible) {
					Log.d("LayoutObserver", "Layout is visible");
					binding = inside.binding;
					if (binding != null) {
						view = binding.root;
					}

					if (view != null) {
						view.setVisibility(View.INVISIBLE);
					}

				} else {
					// A null binding or null layoutH also lands here, but with no root found
					// nothing changes.
					Log.d("LayoutObserver", "Layout is not visible");
					binding = inside.binding;
					if (binding != null) {
						view = binding.root;
					}

					if (view != null) {
						view.setVisibility(View.VISIBLE);
					}

				}
				return;
			}
			default: {
				// Any mode other than 0 expects an OnBoardFourFragment, and a mismatch throws
				// ClassCastException.
				OnBoardFourFragment outside = (OnBoardFourFragment) fragment;
				int defaultFlag = OnBoardFourFragment.defaultFlag;
				CameraBinding binding = outside.binding;

				if (binding != null) {
					View layout = binding.layoutH;
					if (layout != null) {
						if (layout.getVisibility() == 0) {
							visible = true;
						}
					}
				}

				// Follows the same rule as mode 0: a visible layoutH hides the root, and anything
				// else shows it.
				if (visible) {
					Log.d("LayoutObserver", "Layout is visible");
					binding = outside.binding;
					if (binding != null) {
						view = binding.root;
					}

					if (view != null) {
						view.setVisibility(View.INVISIBLE);
					}

				} else {
					Log.d("LayoutObserver", "Layout is not visible");
					binding = outside.binding;
					if (binding != null) {
						view = binding.root;
					}

					if (view != null) {
						view.setVisibility(View.VISIBLE);
					}

				}
				return;
			}

			}

	   }
	}
