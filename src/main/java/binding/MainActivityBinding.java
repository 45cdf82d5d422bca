/*
 * Builds the activity_main views in one call. inflate inflates the layout and finds each named
 * child under the root. It passes them to the private constructor, so every instance comes from
 * inflate and holds views of a single inflated tree.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elvizo.transfer.smartswitch.R;

import app.base.Binding;
import app.reflect.ViewFinder;

/**
 * Binding of activity_main: the navigation host, the bottom banner slot and the floating premium
 * button (a Lottie animation inside its layout).
 */
public final class MainActivityBinding implements Binding {
    public final ConstraintLayout root;

    public final FragmentContainerView navHost;

    public final FrameLayout banner;

    /**
     * The Lottie view is inside premiumActionLayout, which takes the click.
     */
    public final LottieAnimationView premiumAnimation;

    public final RelativeLayout premiumActionLayout;

    private MainActivityBinding(ConstraintLayout root, FragmentContainerView navHost, FrameLayout banner,
            LottieAnimationView premiumAnimation, RelativeLayout premiumActionLayout) {
        this.root = root;
        this.navHost = navHost;
        this.banner = banner;
        this.premiumAnimation = premiumAnimation;
        this.premiumActionLayout = premiumActionLayout;
    }

    /**
     * Satisfies Binding; the root is what the activity passes to setContentView.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the root ConstraintLayout is returned as is and attached later
        // by the caller.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // Each child is looked up by id inside this view tree only; the inflated root itself is
        // cast to ConstraintLayout.
        return new MainActivityBinding((ConstraintLayout) view,
                ViewFinder.findChildViewById(R.id.main_nav_host_fragment, view),
                ViewFinder.findChildViewById(R.id.banner, view),
                ViewFinder.findChildViewById(R.id.premiumAnimation, view),
                ViewFinder.findChildViewById(R.id.premiumActionLayout, view));
    }
}
