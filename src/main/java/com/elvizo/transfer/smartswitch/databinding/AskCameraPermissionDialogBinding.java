/*
 * Wraps the camera-permission dialog layout so callers get its allow and cancel buttons as typed
 * fields. inflate builds the view tree unattached, adds it to the parent only when asked, then
 * hands it to bind, which looks up both buttons and fails fast if either is absent.
 */
package com.elvizo.transfer.smartswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

/**
 * Binding for the camera permission dialog (ask_camera_permission_dialog): allow and cancel buttons.
 */
public final class AskCameraPermissionDialogBinding implements Binding {
    private final LinearLayout rootView;
    public final AppCompatButton allow;
    public final AppCompatButton cancel;

    /**
     * Private, so instances come only from bind, and every instance holds two non-null buttons.
     */
    private AskCameraPermissionDialogBinding(LinearLayout rootView, AppCompatButton allow, AppCompatButton cancel) {
        this.rootView = rootView;
        this.allow = allow;
        this.cancel = cancel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AskCameraPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with no attachment and added by hand, so the returned root is the
        // layout's own root, which bind casts to LinearLayout. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.ask_camera_permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AskCameraPermissionDialogBinding bind(View rootView) {
        AppCompatButton allow = ViewFinder.findChildViewById(R.id.allow, rootView);
        AppCompatButton cancel = ViewFinder.findChildViewById(R.id.cancel, rootView);
        // A missing button aborts the binding, and the message does not say which of the two is
        // absent.
        if (allow == null || cancel == null) {
            throw new NullPointerException("Missing required view in ask_camera_permission_dialog");
        }
        return new AskCameraPermissionDialogBinding((LinearLayout) rootView, allow, cancel);
    }
}
