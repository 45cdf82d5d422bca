/*
 * Binds the all-files history layout to typed fields: the list, its empty-state panel, and the
 * receive and send toggles, each with an icon, a title and detail text. inflate inflates the
 * layout unattached, adds the root to the parent only when asked, and delegates to bind. bind
 * resolves every child id in a loop and only then builds the object, so a returned binding never
 * holds a null view.
 */
package com.elvizo.transfer.smartswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

/**
 * The "all" history tab (ExportFragment): received/sent switches, the list and its empty view.
 */
public final class FragmentAllFilesBinding implements Binding {
    public final ConstraintLayout root;
    public final RecyclerView imageRv;
    public final ConstraintLayout noFiles;
    public final ConstraintLayout receive;
    public final AppCompatImageView receiveIcon;
    public final AppCompatTextView receiveText;
    public final AppCompatTextView receiveTextDetail;
    public final ConstraintLayout sender;
    public final AppCompatImageView sendIcon;
    public final AppCompatTextView sendText;
    public final AppCompatTextView sendTextDetail;

    /**
     * Public, unlike the dialog binding's constructor, so a caller can build one directly without
     * the lookup checks.
     */
    public FragmentAllFilesBinding(ConstraintLayout root, RecyclerView imageRv, ConstraintLayout noFiles,
            ConstraintLayout receive, AppCompatImageView receiveIcon, AppCompatTextView receiveText,
            AppCompatTextView receiveTextDetail, ConstraintLayout sender, AppCompatImageView sendIcon,
            AppCompatTextView sendText, AppCompatTextView sendTextDetail) {
        this.root = root;
        this.imageRv = imageRv;
        this.noFiles = noFiles;
        this.receive = receive;
        this.receiveIcon = receiveIcon;
        this.receiveText = receiveText;
        this.receiveTextDetail = receiveTextDetail;
        this.sender = sender;
        this.sendIcon = sendIcon;
        this.sendText = sendText;
        this.sendTextDetail = sendTextDetail;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentAllFilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the inflated layout itself,
        // which bind then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_all_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAllFilesBinding bind(View root) {
        // The array order fixes the views indices used in the constructor call below: imageRv is
        // views[0] and sendTextDetail is views[9]. Reordering either side passes views to the
        // wrong parameters and throws ClassCastException.
        int[] ids = {R.id.imageRv, R.id.noFiles, R.id.receive, R.id.receiveIcon, R.id.receiveText, R.id.receiveTextDetail,
            R.id.sender, R.id.sendIcon, R.id.sendText, R.id.sendTextDetail};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], root);
            if (views[i] == null) {
                // The first missing id stops the loop, and its full resource name, looked up from
                // the id, goes into the message instead of the bare integer.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentAllFilesBinding((ConstraintLayout) root, (RecyclerView) views[0], (ConstraintLayout) views[1],
            (ConstraintLayout) views[2], (AppCompatImageView) views[3], (AppCompatTextView) views[4],
            (AppCompatTextView) views[5], (ConstraintLayout) views[6], (AppCompatImageView) views[7],
            (AppCompatTextView) views[8], (AppCompatTextView) views[9]);
    }
}
