/*
 * Holds a LanguageFragment and an int supplied together. When run executes, it reads the
 * fragment's binding at that moment rather than at construction, collapses the banner view if one
 * is present, and then asks the fragment to navigate to its no-internet destination.
 */
package nav.language;

import android.view.View;

import com.elvizo.transfer.smartswitch.fragments.language.LanguageFragment;

import databinding.LanguageBinding;

public final class HideViewRunnable implements Runnable {
   public final int type;
   public final LanguageFragment fragment;

   public HideViewRunnable(LanguageFragment fragment, int type) {
      super();
      this.type = type;
      this.fragment = fragment;
   }

   // Both variants hide the view (if the binding is still alive) and move to the no-internet screen.
   public final void run() {
      View view;
      LanguageBinding binding;
      switch (this.type) {
         case 0:
            view = null;
            binding = this.fragment.binding;
            // binding may be null, for example after the fragment's views are gone. In that case
            // only the banner step is skipped, and navigation still runs.
            if (binding != null) {
               view = binding.bannerView;
            }

            if (view != null) {
               // 8 is View.GONE, so the banner stops taking layout space as well as stopping
               // drawing. This happens before the navigation call.
               view.setVisibility(8);
            }

            this.fragment.navigateToNoInternet();
            break;
         default:
            view = null;
            binding = this.fragment.binding;
            if (binding != null) {
               view = binding.bannerView;
            }

            if (view != null) {
               view.setVisibility(8);
            }

            this.fragment.navigateToNoInternet();
      }

   }
}
