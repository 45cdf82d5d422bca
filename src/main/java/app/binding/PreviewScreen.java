/*
 * Holds the views of the premium review layout, as both the app's Binding marker and an androidx
 * ViewBinding. inflate creates the layout and hands it to bind, which looks up twelve children and
 * passes them to the private constructor. The constructor finds four more views itself under the
 * same root: closeBtn, trialSwitch, termsText and privacyText. Because the field set is split this
 * way, a new view can be added in either place, as long as bind's arguments keep the constructor's
 * order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvizo.transfer.smartswitch.R;

import app.base.Binding;
import app.reflect.ViewFinder;

/**
 * Binding of fragment_premium_review (PremiumReviewFragment): the trial and weekly plan blocks, their
 * price lines, the trial toggle text and the purchase button (TrialToggleListener, TrialUiUpdateCoroutine).
 */
public final class PreviewScreen implements Binding, androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final android.widget.ImageView closeBtn;
    /**
     * trialSwitch is typed as CompoundButton, so the field exposes only CompoundButton's methods,
     * whatever subclass the layout holds under that id.
     */
    public final android.widget.CompoundButton trialSwitch;
    public final TextView termsText;
    public final TextView privacyText;
    /**
     * primaryView and secondaryView both name closeBtn, so acting on either acts on the close
     * button.
     */
    public final View primaryView;
    public final View secondaryView;
    public final TextView bottomDetailPrice;
    public final TextView bottomDetailPrice2;
    public final View cancelTwo;
    public final TextView continueButton;
    public final View monthlyLayout;
    public final View noPaymentTxt2;
    public final TextView perWeekAltText;
    public final TextView perWeekText;
    public final TextView priceText;
    public final View purchaseButton;
    public final TextView toggleText;
    public final View trialLayout;

    private PreviewScreen(FrameLayout rootView, TextView bottomDetailPrice, TextView bottomDetailPrice2, View cancelTwo, TextView continueButton, View monthlyLayout, View noPaymentTxt2, TextView perWeekAltText, TextView perWeekText, TextView priceText, View purchaseButton, TextView toggleText, View trialLayout) {
        this.rootView = rootView;
        // The four self-found views are read straight from rootView. closeBtn has to be assigned
        // before primaryView and secondaryView take it below, since Java rejects reading a blank
        // final field before its assignment.
        this.closeBtn = ViewFinder.findChildViewById(R.id.closeBtn, rootView);
        this.trialSwitch = ViewFinder.findChildViewById(R.id.trialSwitch, rootView);
        this.termsText = ViewFinder.findChildViewById(R.id.termsText, rootView);
        this.privacyText = ViewFinder.findChildViewById(R.id.privacyText, rootView);
        this.bottomDetailPrice = bottomDetailPrice;
        this.bottomDetailPrice2 = bottomDetailPrice2;
        this.cancelTwo = cancelTwo;
        this.continueButton = continueButton;
        this.monthlyLayout = monthlyLayout;
        this.noPaymentTxt2 = noPaymentTxt2;
        this.perWeekAltText = perWeekAltText;
        this.perWeekText = perWeekText;
        this.priceText = priceText;
        this.purchaseButton = purchaseButton;
        this.toggleText = toggleText;
        this.trialLayout = trialLayout;
        this.primaryView = closeBtn;
        this.secondaryView = closeBtn;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PreviewScreen inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the FrameLayout root itself rather than parent.
        // Attaching with addView needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_premium_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreviewScreen bind(View root) {
        // Each lookup takes its type from the parameter it fills. cancelTwo, monthlyLayout,
        // noPaymentTxt2, purchaseButton and trialLayout only need to be Views, while the price,
        // week, toggle and continue entries must be TextViews.
        return new PreviewScreen((FrameLayout) root,
                ViewFinder.findChildViewById(R.id.bottomDetailPrice, root),
                ViewFinder.findChildViewById(R.id.bottomDetailPrice2, root),
                ViewFinder.findChildViewById(R.id.cancelTwo, root),
                ViewFinder.findChildViewById(R.id.continueButton, root),
                ViewFinder.findChildViewById(R.id.monthlyLayout, root),
                ViewFinder.findChildViewById(R.id.noPaymentTxt2, root),
                ViewFinder.findChildViewById(R.id.perWeekAltText, root),
                ViewFinder.findChildViewById(R.id.perWeekText, root),
                ViewFinder.findChildViewById(R.id.priceText, root),
                ViewFinder.findChildViewById(R.id.purchaseButton, root),
                ViewFinder.findChildViewById(R.id.toggleText, root),
                ViewFinder.findChildViewById(R.id.trialLayout, root));
    }
}
