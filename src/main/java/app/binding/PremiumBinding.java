/*
 * Holds the views of the first premium feature layout. It serves both as the app's Binding marker
 * and as an androidx ViewBinding, whose getRoot the FrameLayout accessor fulfils. inflate creates
 * the layout and hands it to bind, which looks up eight children for the private constructor. bind
 * then fills the four trial texts on the built object. Because those four are set after
 * construction they are not final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.elvizo.transfer.smartswitch.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.base.Binding;
import app.reflect.ViewFinder;

/**
 * Binding of fragment_premium_feature_one (PremiumFeatureOne): close buttons, price and trial lines,
 * trial switch, continue, terms and cancel.
 */
public final class PremiumBinding implements Binding, androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    /**
     * primaryView and primaryIcon both name closeLeft, and fallbackView and secondaryIcon both
     * name closeRight, so each close button is reachable under three names.
     */
    public final View primaryView;
    public final View fallbackView;
    public final AppCompatImageView primaryIcon;
    public final AppCompatImageView secondaryIcon;
    public final AppCompatImageView closeLeft;
    public final AppCompatImageView closeRight;
    public final TextView continueBtn;
    public final SwitchMaterial switchTrial;
    public final TextView txtCancel;
    public final TextView txtCenterAlert;
    public final TextView txtPrice;
    public final TextView txtTerm;
    /** The trial switch's texts (DialogClickHandler case 7). */
    public TextView txtWeeklyAccess;
    public TextView txtDays;
    public TextView txtNoPaymentsNow;
    public TextView txtFreeTrailEnabled;

    private PremiumBinding(FrameLayout rootView, AppCompatImageView closeLeft, AppCompatImageView closeRight,
                           TextView continueBtn, SwitchMaterial switchTrial, TextView txtCancel,
                           TextView txtCenterAlert, TextView txtPrice, TextView txtTerm) {
        this.rootView = rootView;
        this.closeLeft = closeLeft;
        this.closeRight = closeRight;
        this.continueBtn = continueBtn;
        this.switchTrial = switchTrial;
        this.txtCancel = txtCancel;
        this.txtCenterAlert = txtCenterAlert;
        this.txtPrice = txtPrice;
        this.txtTerm = txtTerm;
        // These aliases read the constructor parameters, not the fields. Their place among the
        // assignments therefore does not matter.
        this.primaryView = closeLeft;
        this.fallbackView = closeRight;
        this.primaryIcon = closeLeft;
        this.secondaryIcon = closeRight;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the FrameLayout root that bind casts. With
        // attachToParent true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_premium_feature_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PremiumBinding bind(View root) {
        // The eight lookups must follow the constructor's parameter order; each result is typed by
        // the parameter it fills.
        PremiumBinding binding = new PremiumBinding((FrameLayout) root,
                ViewFinder.findChildViewById(R.id.closeLeft, root),
                ViewFinder.findChildViewById(R.id.closeRight, root),
                ViewFinder.findChildViewById(R.id.continueBtn, root),
                ViewFinder.findChildViewById(R.id.switchTrial, root),
                ViewFinder.findChildViewById(R.id.txtCancel, root),
                ViewFinder.findChildViewById(R.id.txtCenterAlert, root),
                ViewFinder.findChildViewById(R.id.txtPrice, root),
                ViewFinder.findChildViewById(R.id.txtTerm, root));
        // The trial texts are looked up only after the constructor returns and are written to the
        // fields directly. They use the same root as the constructor's arguments.
        binding.txtWeeklyAccess = ViewFinder.findChildViewById(R.id.txtWeeklyAccess, root);
        binding.txtDays = ViewFinder.findChildViewById(R.id.txtDays, root);
        binding.txtNoPaymentsNow = ViewFinder.findChildViewById(R.id.txtNoPaymentsNow, root);
        binding.txtFreeTrailEnabled = ViewFinder.findChildViewById(R.id.txtFreeTrailEnabled, root);
        return binding;
    }
}
