/*
 * Holds typed references to the reward-ad dialog's views, found by id under a root the caller has
 * already inflated. bind is the only entry point, since the constructor is private.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.elvizo.transfer.smartswitch.R;

import app.base.Binding;
import app.reflect.ViewFinder;

/** Binding of reward_ad_dialog (watch an ad or buy premium before a dashboard feature). */
public final class RewardAdDialogBinding implements Binding {
    /**
     * Typed as a plain View, so the dialog layout's root may be any view type and needs no cast.
     */
    public final View root;
    public final View adButton;
    public final View buyBtn;
    public final View shine;
    public final AppCompatTextView titleText01;
    public final AppCompatTextView titleText02;

    private RewardAdDialogBinding(View root) {
        this.root = root;
        adButton = ViewFinder.findChildViewById(R.id.adButton, root);
        buyBtn = ViewFinder.findChildViewById(R.id.buyBtn, root);
        shine = ViewFinder.findChildViewById(R.id.shine, root);
        titleText01 = ViewFinder.findChildViewById(R.id.titleText01, root);
        titleText02 = ViewFinder.findChildViewById(R.id.titleText02, root);
    }

    public View getRoot() {
        return root;
    }

    public static RewardAdDialogBinding bind(View root) {
        return new RewardAdDialogBinding(root);
    }
}
