/*
 * Holds the views of the onboarding premium page. inflate creates the layout and passes it to
 * bind. bind wraps the bottom ads include with MultiLayoutBinding.bindAdsLayout and hands it, with
 * the root, to the private constructor. The constructor looks the eleven other children up under
 * the root itself, so the ads include is the only view bound outside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

/**
 * Binding of the onboarding premium page (fragment_on_board_premium): looping video, offer text,
 * continue and skip buttons, six feature images and the bottom ads include.
 */
public final class OnBoardPremiumBinding implements Binding {
    private final ConstraintLayout rootView;
    public final VideoView videoView;
    public final TextView offerText;
    public final TextView continueBtn;
    public final TextView skipBtn;
    public final ImageView skipAnim;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final ImageView imageSix;
    /**
     * The ads include wrapper, built in bind before the constructor runs.
     */
    public final MultiLayoutBinding nativeLayoutBottom;

    private OnBoardPremiumBinding(ConstraintLayout rootView, MultiLayoutBinding nativeLayoutBottom) {
        this.rootView = rootView;
        this.videoView = ViewFinder.findChildViewById(R.id.videoView, rootView);
        this.offerText = ViewFinder.findChildViewById(R.id.offerText, rootView);
        this.continueBtn = ViewFinder.findChildViewById(R.id.continueBtn, rootView);
        this.skipBtn = ViewFinder.findChildViewById(R.id.skipBtn, rootView);
        this.skipAnim = ViewFinder.findChildViewById(R.id.skipAnim, rootView);
        this.imageOne = ViewFinder.findChildViewById(R.id.imageOne, rootView);
        this.imageTwo = ViewFinder.findChildViewById(R.id.imageTwo, rootView);
        this.imageThree = ViewFinder.findChildViewById(R.id.imageThree, rootView);
        this.imageFour = ViewFinder.findChildViewById(R.id.imageFour, rootView);
        this.imageFive = ViewFinder.findChildViewById(R.id.imageFive, rootView);
        this.imageSix = ViewFinder.findChildViewById(R.id.imageSix, rootView);
        this.nativeLayoutBottom = nativeLayoutBottom;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OnBoardPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the layout's own root; attaching
        // afterwards with addView needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_on_board_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnBoardPremiumBinding bind(View rootView) {
        // The ads view is found under the root and wrapped before construction. A root that is not
        // a ConstraintLayout fails at the cast on the next line with ClassCastException.
        View adsView = ViewFinder.findChildViewById(R.id.nativeLayoutBottom, rootView);
        return new OnBoardPremiumBinding((ConstraintLayout) rootView, MultiLayoutBinding.bindAdsLayout(adsView));
    }
}
