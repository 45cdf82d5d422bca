/*
 * Holds the views of the invite layout as plain fields, with no lookup of its own. InviteFragment
 * must find each view and pass them in the constructor's order. A swapped pair of same-typed
 * views, such as bluetooth and qrCode, would still compile and bind the wrong view.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;

/** Binding of fragment_invite, built by InviteFragment from the views it looked up. */
public final class InviteLayoutBinding implements Binding {
    /**
     * rootView is public here, so the root is reachable both directly and through getRoot.
     */
    public final ConstraintLayout rootView;
    public final AppCompatImageView backIcon;
    public final ConstraintLayout bluetooth;
    public final AppCompatImageView htu;
    public final MultiLayoutBinding nativeLayoutBottom;
    public final AppCompatImageView premium;
    public final ConstraintLayout qrCode;
    public final AppCompatImageView qrCodeView;
    public final ConstraintLayout qrDialog;
    public final ConstraintLayout shareLink;
    public final ConstraintLayout whatsApp;

    public InviteLayoutBinding(ConstraintLayout rootView, AppCompatImageView backIcon, ConstraintLayout bluetooth,
                               AppCompatImageView htu, MultiLayoutBinding nativeLayoutBottom, AppCompatImageView premium,
                               ConstraintLayout qrCode, AppCompatImageView qrCodeView, ConstraintLayout qrDialog,
                               ConstraintLayout shareLink, ConstraintLayout whatsApp) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.bluetooth = bluetooth;
        this.htu = htu;
        this.nativeLayoutBottom = nativeLayoutBottom;
        this.premium = premium;
        this.qrCode = qrCode;
        this.qrCodeView = qrCodeView;
        this.qrDialog = qrDialog;
        this.shareLink = shareLink;
        this.whatsApp = whatsApp;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
