/*
 * Click listener for the PremiumFeatureOne screen. Whatever type it was created with, a click
 * calls the fragment's navigateToNextScreen.
 */
package app.premium;

import android.view.View;

import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumFeatureOneClickListener implements View.OnClickListener {
  /**
   * Selects a switch branch, but case 0 and every other value run the same steps.
   */
  public final int type;

  public final PremiumFeatureOne fragment;

  public PremiumFeatureOneClickListener(PremiumFeatureOne fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public final void onClick(View view) {
    switch(this.type) {
      case 0 -> {
        int index = PremiumFeatureOne.defaultIndex;
        // Throws NullPointerException if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.navigateToNextScreen();
      }
      default -> {
        int index = PremiumFeatureOne.defaultIndex;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.navigateToNextScreen();
      }
    }
  }
}
