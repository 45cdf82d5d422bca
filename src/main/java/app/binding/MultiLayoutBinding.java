/*
 * One binding class covers seven layouts, from a language list row to the bottom-ads include, told
 * apart by the variant number each constructor sets. The shared slots are typed Object or View so
 * each constructor can put a different widget type in the same slot, and callers must cast them
 * according to variant. bindLanguageItem and bindAdsLayout look up required children one at a time
 * and throw on the first missing one, naming it. getRoot reads variant to decide which field is
 * the layout's root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

public final class MultiLayoutBinding implements app.base.Binding {
    /**
     * Set once per constructor: 0 to 6 by the fixed constructors, or any value through the first
     * one. Only 5 changes what getRoot returns.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final View adsFrame;
    /** The bottom-ads include's slots (variant 5 only). */
    public FrameLayout nativeAdLarge;
    public FrameLayout nativeAd;
    public FrameLayout banner;
    /**
     * Typed Object so it can hold a TextView, a RecyclerView, a button or a placeholder binding,
     * depending on variant. nativeAdFrame, nativeAdBinding and nativeLangText follow the same
     * scheme.
     */
    public final Object langBinding;
    public final View tickIcon;
    public final Object nativeAdFrame;
    public final View bannerFrame;
    public final Object nativeAdBinding;
    public final Object nativeLangText;

    /**
     * The only constructor that takes variant as an argument; the others fix it. Each parameter
     * goes to the field of its own name.
     */
    public MultiLayoutBinding(ConstraintLayout root, View adsFrame, ViewGroup bannerFrame, ViewGroup nativeLangText, View tickIcon, View nativeAdBinding, TextView nativeAdFrame, TextView langBinding, int variant) {
        this.variant = variant;
        this.root = root;
        this.adsFrame = adsFrame;
        this.bannerFrame = bannerFrame;
        this.nativeLangText = nativeLangText;
        this.tickIcon = tickIcon;
        this.nativeAdBinding = nativeAdBinding;
        this.nativeAdFrame = nativeAdFrame;
        this.langBinding = langBinding;
    }

    /**
     * Variant 2: nativeAdBinding and bannerFrame hold image views, while nativeAdFrame and
     * langBinding hold text views.
     */
    public MultiLayoutBinding(ConstraintLayout root, AppCompatImageView tickIcon, AppCompatTextView nativeLangText, ConstraintLayout adsFrame, AppCompatImageView nativeAdBinding, AppCompatImageView bannerFrame, AppCompatTextView nativeAdFrame, AppCompatTextView langBinding) {
        this.variant = 2;
        this.root = root;
        this.tickIcon = tickIcon;
        this.nativeLangText = nativeLangText;
        this.adsFrame = adsFrame;
        this.nativeAdBinding = nativeAdBinding;
        this.bannerFrame = bannerFrame;
        this.nativeAdFrame = nativeAdFrame;
        this.langBinding = langBinding;
    }

    /**
     * Variant 0: nativeAdFrame holds a nested MultiLayoutBinding and langBinding holds a
     * RecyclerView.
     */
    public MultiLayoutBinding(ConstraintLayout root, ConstraintLayout adsFrame, AppCompatTextView nativeLangText, AppCompatImageView tickIcon, MultiLayoutBinding nativeAdFrame, AppCompatImageView nativeAdBinding, RecyclerView langBinding, ConstraintLayout bannerFrame) {
        this.variant = 0;
        this.root = root;
        this.adsFrame = adsFrame;
        this.nativeLangText = nativeLangText;
        this.tickIcon = tickIcon;
        this.nativeAdFrame = nativeAdFrame;
        this.nativeAdBinding = nativeAdBinding;
        this.langBinding = langBinding;
        this.bannerFrame = bannerFrame;
    }

    /**
     * Variant 1: every Object slot holds a text view, and adsFrame is a ConstraintLayout.
     */
    public MultiLayoutBinding(ConstraintLayout root, AppCompatTextView nativeLangText, AppCompatTextView bannerFrame, AppCompatImageView tickIcon, ConstraintLayout adsFrame, AppCompatTextView nativeAdBinding, AppCompatTextView nativeAdFrame, AppCompatTextView langBinding) {
        this.variant = 1;
        this.root = root;
        this.nativeLangText = nativeLangText;
        this.bannerFrame = bannerFrame;
        this.tickIcon = tickIcon;
        this.adsFrame = adsFrame;
        this.nativeAdBinding = nativeAdBinding;
        this.nativeAdFrame = nativeAdFrame;
        this.langBinding = langBinding;
    }

    /**
     * Variant 3: every slot except root holds a text view.
     */
    public MultiLayoutBinding(ConstraintLayout root, AppCompatTextView nativeLangText, AppCompatTextView adsFrame, AppCompatTextView bannerFrame, AppCompatTextView tickIcon, AppCompatTextView nativeAdBinding, AppCompatTextView nativeAdFrame, AppCompatTextView langBinding) {
        this.variant = 3;
        this.root = root;
        this.nativeLangText = nativeLangText;
        this.adsFrame = adsFrame;
        this.bannerFrame = bannerFrame;
        this.tickIcon = tickIcon;
        this.nativeAdBinding = nativeAdBinding;
        this.nativeAdFrame = nativeAdFrame;
        this.langBinding = langBinding;
    }

    /**
     * Variant 4, the one bindLanguageItem builds.
     */
    public MultiLayoutBinding(ConstraintLayout root, ConstraintLayout adsFrame, AppCompatImageView tickIcon, AppCompatImageView nativeAdBinding, ConstraintLayout bannerFrame, AppCompatTextView nativeLangText, AppCompatTextView nativeAdFrame, AppCompatTextView langBinding) {
        this.variant = 4;
        this.root = root;
        this.adsFrame = adsFrame;
        this.tickIcon = tickIcon;
        this.nativeAdBinding = nativeAdBinding;
        this.bannerFrame = bannerFrame;
        this.nativeLangText = nativeLangText;
        this.nativeAdFrame = nativeAdFrame;
        this.langBinding = langBinding;
    }

    /**
     * Variant 5, the bottom-ads include: root is its adsLayout (the container the ad router hides),
     * adsFrame the include's own RelativeLayout (getRoot), and langBinding, nativeAdBinding and
     * nativeLangText the loading placeholders of the large native, native and banner slots.
     */
    public MultiLayoutBinding(RelativeLayout adsFrame, ConstraintLayout root, FrameLayout banner, PlaceholderBinding nativeLangText, FrameLayout nativeAd, FrameLayout nativeAdLarge, PhotoItemBinding nativeAdBinding, PlaceholderBinding langBinding) {
        // The generic slots and the typed ad fields alias the same frames: bannerFrame and banner,
        // tickIcon and nativeAd, nativeAdFrame and nativeAdLarge. Every other variant leaves the
        // typed fields null.
        this.variant = 5;
        this.adsFrame = adsFrame;
        this.root = root;
        this.bannerFrame = banner;
        this.banner = banner;
        this.nativeLangText = nativeLangText;
        this.tickIcon = nativeAd;
        this.nativeAd = nativeAd;
        this.nativeAdBinding = nativeAdBinding;
        this.nativeAdFrame = nativeAdLarge;
        this.nativeAdLarge = nativeAdLarge;
        this.langBinding = langBinding;
    }

    /**
     * Variant 6: langBinding holds an AppCompatButton and nativeLangText a ConstraintLayout.
     */
    public MultiLayoutBinding(ConstraintLayout root, ConstraintLayout adsFrame, ConstraintLayout bannerFrame, AppCompatImageView tickIcon, ConstraintLayout nativeLangText, TextView nativeAdBinding, TextView nativeAdFrame, AppCompatButton langBinding) {
        this.variant = 6;
        this.root = root;
        this.adsFrame = adsFrame;
        this.bannerFrame = bannerFrame;
        this.tickIcon = tickIcon;
        this.nativeLangText = nativeLangText;
        this.nativeAdBinding = nativeAdBinding;
        this.nativeAdFrame = nativeAdFrame;
        this.langBinding = langBinding;
    }

    /**
     * Binds a language row, and view must be a ConstraintLayout. The cast happens only after the
     * first three lookups succeed, so a wrong type fails with ClassCastException rather than the
     * missing-view message.
     */
    public static MultiLayoutBinding bindLanguageItem(View view) {
        // i tracks the id being looked up, so the exception names the first id that yields null.
        int i = R.id.btw;
        ConstraintLayout btw = (ConstraintLayout) ViewFinder.v(R.id.btw, view);
        if (btw != null) {
            i = R.id.flag;
            AppCompatImageView flag = (AppCompatImageView) ViewFinder.v(R.id.flag, view);
            if (flag != null) {
                i = R.id.imgLangTick;
                AppCompatImageView imgLangTick = (AppCompatImageView) ViewFinder.v(R.id.imgLangTick, view);
                if (imgLangTick != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    i = R.id.nativeLang;
                    AppCompatTextView nativeLang = (AppCompatTextView) ViewFinder.v(R.id.nativeLang, view);
                    if (nativeLang != null) {
                        i = R.id.selected;
                        AppCompatTextView selected = (AppCompatTextView) ViewFinder.v(R.id.selected, view);
                        if (selected != null) {
                            i = R.id.txtLang;
                            AppCompatTextView txtLang = (AppCompatTextView) ViewFinder.v(R.id.txtLang, view);
                            if (txtLang != null) {
                                // Matches the variant 4 constructor: btw becomes adsFrame, flag
                                // becomes tickIcon and imgLangTick becomes nativeAdBinding. The
                                // row root fills bannerFrame as well as root, nativeLang becomes
                                // nativeLangText, selected becomes nativeAdFrame and txtLang
                                // becomes langBinding.
                                return new MultiLayoutBinding(rootLayout, btw, flag, imgLangTick, rootLayout, nativeLang, selected, txtLang);
                            }
                        }
                    }
                }
            }
        }
        // For example, with btw and flag present but imgLangTick absent, i is R.id.imgLangTick and
        // the message ends with id/imgLangTick.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * rootView must be the include's RelativeLayout, because the final cast requires it. Top-level
     * ids are resolved against rootView and tracked in missingId. The ad_text and progressBar2
     * children of each loading view are resolved against that loading view and tracked in childId,
     * so each throw resolves its id in the view it was searched in.
     */
    public static MultiLayoutBinding bindAdsLayout(View rootView) {
        int missingId = R.id.adsLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.v(R.id.adsLayout, rootView);
        if (constraintLayout != null) {
            missingId = R.id.banner;
            FrameLayout banner = (FrameLayout) ViewFinder.v(R.id.banner, rootView);
            if (banner != null) {
                missingId = R.id.bannerAdLoading;
                View bannerView = ViewFinder.v(R.id.bannerAdLoading, rootView);
                if (bannerView != null) {
                    int childId = R.id.ad_text;
                    TextView textView = (TextView) ViewFinder.v(R.id.ad_text, bannerView);
                    if (textView != null) {
                        childId = R.id.progressBar2;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.v(R.id.progressBar2, bannerView);
                        if (progressBar != null) {
                            // Placeholder for the banner slot; it ends up in nativeLangText.
                            PlaceholderBinding placeholderBinding = new PlaceholderBinding(
                                    (ConstraintLayout) bannerView, 1);
                            missingId = R.id.nativeAd;
                            FrameLayout nativeAd = (FrameLayout) ViewFinder.v(R.id.nativeAd, rootView);
                            if (nativeAd != null) {
                                missingId = R.id.nativeAdLarge;
                                FrameLayout nativeAdLarge = (FrameLayout) ViewFinder.v(R.id.nativeAdLarge, rootView);
                                if (nativeAdLarge != null) {
                                    missingId = R.id.nativeAdLoading;
                                    View nativeAdLoading = ViewFinder.v(R.id.nativeAdLoading, rootView);
                                    if (nativeAdLoading != null) {
                                        childId = R.id.ad_text;
                                        TextView adText = (TextView) ViewFinder.v(R.id.ad_text,
                                                nativeAdLoading);
                                        if (adText != null) {
                                            childId = R.id.progressBar2;
                                            ProgressBar progress = (ProgressBar) ViewFinder.v(R.id.progressBar2,
                                                    nativeAdLoading);
                                            if (progress != null) {
                                                // The native slot's placeholder is a
                                                // PhotoItemBinding, whose first constructor keeps
                                                // adText and progress as its two views; it ends up
                                                // in nativeAdBinding.
                                                PhotoItemBinding photoItemBinding = new PhotoItemBinding(
                                                        (ConstraintLayout) nativeAdLoading, adText, progress, 3);
                                                missingId = R.id.nativeAdLoadingLarge;
                                                View nativeAdLoadingLarge = ViewFinder.v(R.id.nativeAdLoadingLarge,
                                                        rootView);
                                                if (nativeAdLoadingLarge != null) {
                                                    childId = R.id.ad_text;
                                                    TextView adTextLarge = (TextView) ViewFinder.v(R.id.ad_text,
                                                            nativeAdLoadingLarge);
                                                    if (adTextLarge != null) {
                                                        childId = R.id.progressBar2;
                                                        ProgressBar progressLarge = (ProgressBar) ViewFinder.v(
                                                                R.id.progressBar2, nativeAdLoadingLarge);
                                                        if (progressLarge != null) {
                                                            // Placeholder for the large native slot; it ends up
                                                            // in langBinding.
                                                            PlaceholderBinding placeholderBindingLarge = new PlaceholderBinding(
                                                                    (ConstraintLayout) nativeAdLoadingLarge, 0);
                                                            // Argument order follows the variant 5 constructor:
                                                            // the include's root view is adsFrame (getRoot) and
                                                            // constraintLayout (adsLayout) becomes root.
                                                            return new MultiLayoutBinding((RelativeLayout) rootView,
                                                                    constraintLayout, banner, placeholderBinding,
                                                                    nativeAd, nativeAdLarge, photoItemBinding,
                                                                    placeholderBindingLarge);
                                                        }
                                                    }
                                                    // Reached when nativeAdLoadingLarge exists but one
                                                    // of its two children does not.
                                                    throw new NullPointerException(
                                                            "Missing required view with ID: "
                                                                    + nativeAdLoadingLarge.getResources()
                                                                            .getResourceName(childId));
                                                }
                                                // Reached when nativeAdLoadingLarge itself is
                                                // missing.
                                                throw new NullPointerException("Missing required view with ID: "
                                                        + rootView.getResources().getResourceName(missingId));
                                            }
                                        }
                                        // Reached when ad_text or progressBar2 is missing under
                                        // nativeAdLoading.
                                        throw new NullPointerException("Missing required view with ID: "
                                                + nativeAdLoading.getResources().getResourceName(childId));
                                    }
                                }
                            }
                            // Reached when nativeAd, nativeAdLarge or nativeAdLoading is missing.
                            throw new NullPointerException("Missing required view with ID: "
                                    + rootView.getResources().getResourceName(missingId));
                        }
                    }
                    // Reached when a child of bannerAdLoading is missing; childId is resolved in
                    // that view.
                    throw new NullPointerException("Missing required view with ID: "
                            + bannerView.getResources().getResourceName(childId));
                }
            }
        }
        // Reached when adsLayout, banner or bannerAdLoading is missing. For example, with
        // adsLayout found and banner null, missingId is R.id.banner.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    /**
     * The layout's root view: the include's RelativeLayout for variant 5, root for the others.
     */
    public final View getRoot() {
        // Values outside 0 to 6, possible only through the first constructor, fall to default and
        // return root like every non-5 variant. The casts change nothing, since root is already
        // declared a ConstraintLayout.
        switch (this.variant) {
            case 0: return (ConstraintLayout) this.root;
            case 1: return (ConstraintLayout) this.root;
            case 2: return (ConstraintLayout) this.root;
            case 3: return (ConstraintLayout) this.root;
            case 4: return (ConstraintLayout) this.root;
            case 5: return this.adsFrame;
            case 6: return (ConstraintLayout) this.root;
            default: return (ConstraintLayout) this.root;
        }
    }
}
