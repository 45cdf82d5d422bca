/*
 * Holds a root and two child views, either for a photo grid cell or, through the first
 * constructor, for an ad loading placeholder. inflate inflates item_photo detached, requires the
 * image and selection views, and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

public final class PhotoItemBinding implements app.base.Binding {
    public final ConstraintLayout root;
    public final View imageView;
    public final View selectionView;

    /**
     * Used by MultiLayoutBinding.bindAdsLayout; imageView then holds the ad text and selectionView
     * the progress bar.
     */
    public PhotoItemBinding(ConstraintLayout root, TextView adText, View progressBar, int variant) {
        this.root = root;
        this.imageView = adText;
        this.selectionView = progressBar;
    }

    /**
     * Crosses its parameters: image goes to selectionView and selection to imageView. After
     * inflate, imageView is therefore the R.id.selection view and selectionView the R.id.image
     * view.
     */
    public PhotoItemBinding(ConstraintLayout constraintLayout, AppCompatImageView image, AppCompatImageView selection) {
        this.root = constraintLayout;
        this.selectionView = image;
        this.imageView = selection;
    }

    public static PhotoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching, so viewGroup supplies only layout params and the caller must
        // add the returned root. The root must be a ConstraintLayout for the cast below.
        View itemIcon = layoutInflater.inflate(R.layout.item_photo, viewGroup, false);
        // i tracks the id being looked up, so the exception names whichever of the two views is
        // missing first.
        int i = R.id.image;
        AppCompatImageView thumbnail = (AppCompatImageView) ViewFinder.v(R.id.image, itemIcon);
        if (thumbnail != null) {
            i = R.id.selection;
            AppCompatImageView selection = (AppCompatImageView) ViewFinder.v(R.id.selection, itemIcon);
            if (selection != null) {
                return new PhotoItemBinding((ConstraintLayout) itemIcon, thumbnail, selection);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemIcon.getResources().getResourceName(i)));
    }
}
