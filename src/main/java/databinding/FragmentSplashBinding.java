package databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;
import app.binding.MultiLayoutBinding;

/**
 * Binding of fragment_splash, built by SplashFragment from the views it looks up: the "contains ads"
 * note, the continue button, the bottom ad slot and the progress bar with its text.
 */
public final class FragmentSplashBinding implements Binding {
    public final ConstraintLayout root;

    public final AppCompatTextView containAdsText;

    public final AppCompatButton continueBtn;

    public final MultiLayoutBinding bannerBinding;

    public final ProgressBar progressSplash;

    public final AppCompatTextView progressText;

    /**
     * Public constructor: SplashFragment looks up the views and passes them in. Nothing is looked
     * up or checked here, so each field holds exactly what the caller gave.
     */
    public FragmentSplashBinding(ConstraintLayout root, AppCompatTextView containAdsText, AppCompatButton continueBtn,
            MultiLayoutBinding bannerBinding, ProgressBar progressSplash, AppCompatTextView progressText) {
        this.root = root;
        this.containAdsText = containAdsText;
        this.continueBtn = continueBtn;
        this.bannerBinding = bannerBinding;
        this.progressSplash = progressSplash;
        this.progressText = progressText;
    }

    public ConstraintLayout getRoot() {
        // The root is the layout's ConstraintLayout as the caller supplied it.
        return root;
    }
}
