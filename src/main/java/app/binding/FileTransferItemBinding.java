/*
 * Holds typed references to the views of one file-transfer list row so callers can skip repeated
 * lookups. bind searches the row for nine child ids in a fixed order and stops at the first one it
 * does not find, throwing an exception that names that id. When all nine resolve, bind builds the
 * binding through the first constructor. The second constructor takes a different set of widget
 * types, so most fields are typed as plain View and must be cast according to which constructor
 * filled them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.reflect.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.elvizo.transfer.smartswitch.R;
import com.google.android.material.button.MaterialButton;

public final class FileTransferItemBinding implements app.base.Binding {

    public final ConstraintLayout root;
    public final ImageView imageView;
    /**
     * Typed View so both constructors can fill it. Through bind it holds the file_deal_size_tv
     * view; through the second constructor it holds a ConstraintLayout.
     */
    public final View nameText;
    public final View sizeText;
    public final View statusText;
    public final View checkImage;
    public final View progressBar;
    public final View progressText;
    /**
     * Stays a TextView in both constructors, since the MaterialButton passed to the second one is
     * a TextView subclass.
     */
    public final TextView speedText;

    /**
     * Stores by position, not by parameter name: the third argument lands in nameText, the fourth
     * in sizeText and the fifth in statusText. With bind's arguments, this puts the R.id.check
     * view in imageView, file_deal_size_tv in nameText, fileNameText in sizeText, fileSizeText in
     * statusText and the R.id.image view in checkImage.
     */
    public FileTransferItemBinding(ConstraintLayout root,
            AppCompatImageView imageView,
            TextView fileStatusText,
            TextView fileSizeText,
            TextView fileNameText,
            AppCompatImageView check,
            ProgressBar progressBar,
            TextView progressText,
            TextView speedText) {
        this.root = root;
        this.imageView = imageView;
        this.nameText = fileStatusText;
        this.sizeText = fileSizeText;
        this.statusText = fileNameText;
        this.checkImage = check;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.speedText = speedText;
    }

    /**
     * Here nameText and sizeText receive ConstraintLayouts and progressText receives a Lottie
     * view, so casting them to TextView would fail.
     */
    public FileTransferItemBinding(ConstraintLayout root,
            AppCompatTextView statusText,
            AppCompatImageView imageView,
            AppCompatImageView checkImage,
            LottieAnimationView progressText,
            AppCompatImageView progressBar,
            ConstraintLayout nameText,
            ConstraintLayout sizeText,
            MaterialButton speedText) {
        this.root = root;
        this.statusText = statusText;
        this.imageView = imageView;
        this.checkImage = checkImage;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.speedText = speedText;
    }

    /**
     * rootView must be a ConstraintLayout; otherwise the cast at construction throws
     * ClassCastException, and only after every lookup has succeeded.
     */
    public static FileTransferItemBinding bind(View rootView) {
        // id is updated before each lookup, so when a lookup yields null, id still names that view
        // for the error message.
        int id;

        id = R.id.check;
        AppCompatImageView checkImage = (AppCompatImageView) ViewFinder.v(R.id.check, rootView);
        if (checkImage != null) {
            id = R.id.file_deal_size_tv;
            TextView fileDealSize = (TextView) ViewFinder.v(R.id.file_deal_size_tv, rootView);
            if (fileDealSize != null) {
                id = R.id.fileNameText;
                TextView fileNameText = (TextView) ViewFinder.v(R.id.fileNameText, rootView);
                if (fileNameText != null) {
                    id = R.id.fileSizeText;
                    TextView fileSizeText = (TextView) ViewFinder.v(R.id.fileSizeText, rootView);
                    if (fileSizeText != null) {
                        id = R.id.fileStatusText;
                        TextView fileStatusText = (TextView) ViewFinder.v(R.id.fileStatusText, rootView);
                        if (fileStatusText != null) {
                            id = R.id.image;
                            AppCompatImageView imageView = (AppCompatImageView) ViewFinder.v(R.id.image, rootView);
                            if (imageView != null) {
                                id = R.id.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewFinder.v(R.id.progressBar, rootView);
                                if (progressBar != null) {
                                    id = R.id.progressText;
                                    TextView progressText = (TextView) ViewFinder.v(R.id.progressText, rootView);
                                    if (progressText != null) {
                                        id = R.id.speed_tv;
                                        TextView speedText = (TextView) ViewFinder.v(R.id.speed_tv, rootView);
                                        if (speedText != null) {
                                            // Arguments follow the first constructor's positions,
                                            // so the view found at R.id.check is passed in the
                                            // image slot and the one at R.id.image in the check
                                            // slot.
                                            return new FileTransferItemBinding(
                                                    (ConstraintLayout) rootView,
                                                    checkImage,
                                                    fileDealSize,
                                                    fileNameText,
                                                    fileSizeText,
                                                    imageView,
                                                    progressBar,
                                                    progressText,
                                                    speedText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns id into a readable
        // package:id/entry name; for example, if fileSizeText is absent, the message ends with
        // id/fileSizeText.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
