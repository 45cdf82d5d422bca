/*
 * Holds typed references to the home screen's views: the settings and feature tiles, the storage
 * readout, the promo banner parts and the bottom ad slot. inflate creates the tree and hands its
 * root to bind, which builds the instance. The private constructor then looks up every field by id
 * in one pass. The promo card gets its own nested holder, which searches for its child inside the
 * card's view rather than across the whole screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elvizo.transfer.smartswitch.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.base.Binding;
import app.binding.MultiLayoutBinding;
import app.reflect.ViewFinder;

/** Binding of fragment_new_dashboard (the home screen: feature tiles, storage summary, promo banner, ad slot). */
public final class NewDashboardBinding implements Binding {
    public final ConstraintLayout root;
    public final View settings;
    public final View storage;
    public final View htu;
    public final View history;
    public final View fileTransfer;
    public final View clonePhone;
    public final View linkDevice;
    public final AppCompatImageView premium;
    public final View premiumBanners;
    public final View premiumBannersLayout;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Wraps the premiumDialog view so its child can be reached as premiumDialog.extraView.
     */
    public final PremiumDialog premiumDialog;
    public final LottieAnimationView promotionIcon;
    public final AppCompatTextView freeSpace;
    public final AppCompatTextView storagePercent;
    public final ProgressBar progressBarPercent;
    public final View preimumClone;
    public final View instantPremium;
    public final View premiumFile;
    public final MultiLayoutBinding nativeLayoutBottom;

    /**
     * root must be a ConstraintLayout, or the cast throws before any lookup runs.
     */
    private NewDashboardBinding(View root) {
        this.root = (ConstraintLayout) root;
        settings = ViewFinder.findChildViewById(R.id.settings, root);
        storage = ViewFinder.findChildViewById(R.id.storage, root);
        htu = ViewFinder.findChildViewById(R.id.htu, root);
        history = ViewFinder.findChildViewById(R.id.history, root);
        fileTransfer = ViewFinder.findChildViewById(R.id.fileTransfer, root);
        clonePhone = ViewFinder.findChildViewById(R.id.clonePhone, root);
        linkDevice = ViewFinder.findChildViewById(R.id.linkDevice, root);
        premium = ViewFinder.findChildViewById(R.id.premium, root);
        premiumBanners = ViewFinder.findChildViewById(R.id.premiumBanners, root);
        premiumBannersLayout = ViewFinder.findChildViewById(R.id.premiumBannersLayout, root);
        shimmerLayout = ViewFinder.findChildViewById(R.id.shimmerLayout, root);
        // The card view is found under the screen root first; PremiumDialog then searches only
        // inside it for extraView.
        premiumDialog = new PremiumDialog(ViewFinder.findChildViewById(R.id.premiumDialog, root));
        promotionIcon = ViewFinder.findChildViewById(R.id.promotionIcon, root);
        freeSpace = ViewFinder.findChildViewById(R.id.freeSpace, root);
        storagePercent = ViewFinder.findChildViewById(R.id.storagePercent, root);
        progressBarPercent = ViewFinder.findChildViewById(R.id.progressBarPercent, root);
        preimumClone = ViewFinder.findChildViewById(R.id.preimumClone, root);
        instantPremium = ViewFinder.findChildViewById(R.id.instantPremium, root);
        premiumFile = ViewFinder.findChildViewById(R.id.premiumFile, root);
        nativeLayoutBottom = MultiLayoutBinding.bindAdsLayout(ViewFinder.findChildViewById(R.id.nativeLayoutBottom, root));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static NewDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's own root. Attaching, if asked, is
        // done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes an already inflated root, so a caller holding the view can bind without inflating
     * again.
     */
    public static NewDashboardBinding bind(View root) {
        return new NewDashboardBinding(root);
    }

    /** The promo banner's card: its "get premium" button. */
    public static final class PremiumDialog {
        public final View root;
        public final View extraView;

        /**
         * Package-private, so only code in the databinding package can create one, as
         * NewDashboardBinding's constructor does.
         */
        PremiumDialog(View root) {
            this.root = root;
            extraView = ViewFinder.findChildViewById(R.id.extraView, root);
        }
    }
}
