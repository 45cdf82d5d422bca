/*
 * Holds the views of the second premium feature layout, as both the app's Binding marker and an
 * androidx ViewBinding. It has no inflate or bind. Its screen looks up the views and calls the
 * public constructor, whose fourteen view parameters must come in its order. Several of them share
 * the TextView type, so a swapped pair such as txtDays and txtPrice compiles and binds the wrong
 * text.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.base.Binding;

/**
 * Binding of fragment_premium_feature_two (PremiumFeatureTwo looks the views up itself and hands
 * them over in this order).
 */
public final class PremiumTwoBinding implements Binding, androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    /**
     * primaryView and fallbackView are the closeLeft and closeRight buttons under a second name.
     * They are set at the end of the constructor from its parameters.
     */
    public final View primaryView;
    public final View fallbackView;
    public final AppCompatImageView closeLeft;
    public final AppCompatImageView closeRight;
    public final RelativeLayout confirmButton;
    public final TextView continueBtn;
    public final View shine;
    public final SwitchMaterial switchTrial;
    public final TextView txtCancel;
    public final TextView txtCenterAlert;
    public final TextView txtDays;
    public final TextView txtFreeTrailEnabled;
    public final TextView txtNoPaymentsNow;
    public final TextView txtPrice;
    public final TextView txtTerm;
    public final TextView txtWeeklyAccess;

    public PremiumTwoBinding(FrameLayout rootView, AppCompatImageView closeLeft, AppCompatImageView closeRight,
                             RelativeLayout confirmButton, TextView continueBtn, View shine, SwitchMaterial switchTrial,
                             TextView txtCancel, TextView txtCenterAlert, TextView txtDays, TextView txtFreeTrailEnabled,
                             TextView txtNoPaymentsNow, TextView txtPrice, TextView txtTerm, TextView txtWeeklyAccess) {
        this.rootView = rootView;
        this.closeLeft = closeLeft;
        this.closeRight = closeRight;
        this.confirmButton = confirmButton;
        this.continueBtn = continueBtn;
        this.shine = shine;
        this.switchTrial = switchTrial;
        this.txtCancel = txtCancel;
        this.txtCenterAlert = txtCenterAlert;
        this.txtDays = txtDays;
        this.txtFreeTrailEnabled = txtFreeTrailEnabled;
        this.txtNoPaymentsNow = txtNoPaymentsNow;
        this.txtPrice = txtPrice;
        this.txtTerm = txtTerm;
        this.txtWeeklyAccess = txtWeeklyAccess;
        this.primaryView = closeLeft;
        this.fallbackView = closeRight;
    }

    /**
     * Returns the FrameLayout root, which also satisfies ViewBinding's getRoot.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
