/*
 * Binds two different screen layouts with one class: inflate binds the first onboarding page
 * through the first constructor, and inflateQrScreen binds the QR receive screen through the
 * second. Both factories inflate the layout detached, optionally add it to the parent, then look
 * up each child by id and pass the results by position. Because the two layouts put different
 * widget types under the same ids, most fields are typed View, and a caller must cast them
 * according to which factory built the binding. Fields a layout does not supply are null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

public final class FragmentScreenBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * Typed View because page one supplies an ImageView here and the QR layout an
     * AppCompatTextView. titleText, lottieView, lottieTwo, extraText and actionButton are typed
     * View for the same reason.
     */
    public final View backImage;
    public final View lottieView;
    public final View titleText;
    public final TextView subtitleText;
    public final TextView descText;
    public final TextView footerText;
    public final View iconOne;
    public final View iconTwo;
    public final ConstraintLayout contentLayout;
    public final View extraText;
    /**
     * Filled only by inflate; inflateQrScreen passes null.
     */
    public final MultiLayoutBinding bannerBinding;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final View lottieTwo;
    public final View actionButton;
    public final View iconThree;

    /**
     * Stores parameters under differently named fields: qualityButton goes to titleText,
     * sendButton to subtitleText, receiveButton to descText and selectedText to footerText.
     */
    public FragmentScreenBinding(ConstraintLayout root,
            ImageView backImage,
            LottieAnimationView lottieView,
            TextView qualityButton,
            TextView sendButton,
            TextView receiveButton,
            TextView selectedText,
            ImageView iconOne,
            ImageView iconTwo,
            ConstraintLayout contentLayout,
            TextView extraText,
            MultiLayoutBinding bannerBinding,
            ImageView imageTwo,
            ImageView imageThree,
            LottieAnimationView lottieTwo,
            AppCompatButton actionButton,
            ImageView iconThree, int i) {
        this.root = root;
        this.backImage = backImage;
        this.lottieView = lottieView;
        this.titleText = qualityButton;
        this.subtitleText = sendButton;
        this.descText = receiveButton;
        this.footerText = selectedText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.contentLayout = contentLayout;
        this.extraText = extraText;
        this.bannerBinding = bannerBinding;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.lottieTwo = lottieTwo;
        this.actionButton = actionButton;
        this.iconThree = iconThree;
    }

    /**
     * Assigns each parameter to the field of the same name. In this layout titleText, extraText
     * and imageTwo are image views; lottieView, lottieTwo and actionButton are ConstraintLayouts;
     * backImage, iconOne, iconTwo and iconThree are text views.
     */
    public FragmentScreenBinding(ConstraintLayout root, AppCompatTextView backImage, AppCompatTextView iconOne, AppCompatTextView iconTwo, AppCompatImageView imageTwo, ConstraintLayout contentLayout, AppCompatImageView imageThree, AppCompatTextView iconThree, MultiLayoutBinding bannerBinding, ConstraintLayout lottieView, ConstraintLayout lottieTwo, AppCompatImageView titleText, AppCompatTextView subtitleText, AppCompatTextView descText, AppCompatTextView footerText, AppCompatImageView extraText, ConstraintLayout actionButton) {
        this.root = root;
        this.backImage = backImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.imageTwo = imageTwo;
        this.contentLayout = contentLayout;
        this.imageThree = imageThree;
        this.iconThree = iconThree;
        this.bannerBinding = bannerBinding;
        this.lottieView = lottieView;
        this.lottieTwo = lottieTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.footerText = footerText;
        this.extraText = extraText;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates onboarding page one (fragment_screen) and binds it with the first constructor. */
    public static FragmentScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // the constructor needs that view as root; parent still supplies the layout params. Adding
        // the view by hand afterwards gives the same attachment, though attachToParent true with a
        // null parent throws.
        View view = inflater.inflate(R.layout.fragment_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Passes null for subtitleText, contentLayout and extraText, so those fields are null on
        // page one. The ads include under nativeLayoutBottom must be complete, or bindAdsLayout
        // throws. The other lookups are stored without null checks.
        return new FragmentScreenBinding((ConstraintLayout) view, ViewFinder.findChildViewById(R.id.backImage, view),
                ViewFinder.findChildViewById(R.id.lottieView, view),
                ViewFinder.findChildViewById(R.id.titleText, view), null,
                ViewFinder.findChildViewById(R.id.descText, view),
                ViewFinder.findChildViewById(R.id.footerText, view), ViewFinder.findChildViewById(R.id.iconOne, view),
                ViewFinder.findChildViewById(R.id.iconTwo, view), null, null,
                MultiLayoutBinding.bindAdsLayout(ViewFinder.findChildViewById(R.id.nativeLayoutBottom, view)),
                ViewFinder.findChildViewById(R.id.imageTwo, view), ViewFinder.findChildViewById(R.id.imageThree, view),
                ViewFinder.findChildViewById(R.id.lottieTwo, view),
                ViewFinder.findChildViewById(R.id.actionButton, view), ViewFinder.findChildViewById(R.id.iconThree, view), 0);
    }

    /** Inflates the receive screen's QR layout (fragment_zenvetra) and binds it with the second constructor. */
    public static FragmentScreenBinding inflateQrScreen(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same detached inflate as in inflate, so view is the QR layout's own ConstraintLayout
        // root.
        View view = inflater.inflate(R.layout.fragment_zenvetra, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Unlike page one, bannerBinding is passed null here, while contentLayout, subtitleText
        // and extraText are all looked up.
        return new FragmentScreenBinding((ConstraintLayout) view,
                ViewFinder.findChildViewById(R.id.backImage, view),
                ViewFinder.findChildViewById(R.id.iconOne, view),
                ViewFinder.findChildViewById(R.id.iconTwo, view),
                ViewFinder.findChildViewById(R.id.imageTwo, view),
                ViewFinder.findChildViewById(R.id.contentLayout, view),
                ViewFinder.findChildViewById(R.id.imageThree, view),
                ViewFinder.findChildViewById(R.id.iconThree, view),
                null,
                ViewFinder.findChildViewById(R.id.lottieView, view),
                ViewFinder.findChildViewById(R.id.lottieTwo, view),
                ViewFinder.findChildViewById(R.id.titleText, view),
                ViewFinder.findChildViewById(R.id.subtitleText, view),
                ViewFinder.findChildViewById(R.id.descText, view),
                ViewFinder.findChildViewById(R.id.footerText, view),
                ViewFinder.findChildViewById(R.id.extraText, view),
                ViewFinder.findChildViewById(R.id.actionButton, view));
    }
}
