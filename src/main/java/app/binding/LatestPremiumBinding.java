/*
 * Holds the views of the latest premium layout. inflate creates the layout and passes the root to
 * bind, which only casts it to FrameLayout. The constructor then looks each child up under that
 * root itself, so bind needs nothing but the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

/**
 * Binding of fragment_latest_premium (LatestPremiumFragment): close, weekly and remove-ads price
 * lines and buttons, and the two state views.
 */
public final class LatestPremiumBinding implements Binding {
    private final FrameLayout rootView;
    public final ImageView closeBtn;
    public final TextView weeklyPriceText;
    public final TextView removeAdsPriceText;
    public final TextView weeklyBtn;
    public final TextView removeAdsBtn;
    /**
     * primaryView and fallbackView are both set to closeBtn, so anything done to either of them
     * acts on the close button.
     */
    public final View primaryView;
    public final View fallbackView;

    private LatestPremiumBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.closeBtn = ViewFinder.findChildViewById(R.id.closeBtn, rootView);
        this.weeklyPriceText = ViewFinder.findChildViewById(R.id.weeklyPriceText, rootView);
        this.removeAdsPriceText = ViewFinder.findChildViewById(R.id.removeAdsPriceText, rootView);
        this.weeklyBtn = ViewFinder.findChildViewById(R.id.weeklyBtn, rootView);
        this.removeAdsBtn = ViewFinder.findChildViewById(R.id.removeAdsBtn, rootView);
        // closeBtn must be assigned above these two lines, because Java does not compile a read of
        // a blank final field before it is assigned.
        this.primaryView = closeBtn;
        this.fallbackView = closeBtn;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LatestPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the FrameLayout root. addView then attaches
        // it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_latest_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LatestPremiumBinding bind(View rootView) {
        return new LatestPremiumBinding((FrameLayout) rootView);
    }
}
