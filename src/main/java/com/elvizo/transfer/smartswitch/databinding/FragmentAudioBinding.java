/*
 * Binds the audio chooser layout to its single imageRv list. inflate inflates the layout
 * unattached, adds it to parent only when asked, then looks up the list. It throws a
 * NullPointerException naming the id when the list is absent, so a constructed binding always has
 * a non-null list.
 */
package com.elvizo.transfer.smartswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

/**
 * The audio chooser tab: one list.
 */
public final class FragmentAudioBinding implements Binding {
    public final ConstraintLayout root;
    public final RecyclerView imageRv;

    public FragmentAudioBinding(ConstraintLayout root, RecyclerView imageRv) {
        this.root = root;
        this.imageRv = imageRv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView imageRv = ViewFinder.findChildViewById(R.id.imageRv, root);
        // getResourceName turns the numeric id into its full resource name, so the message is
        // readable without a lookup table.
        if (imageRv == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.imageRv));
        }
        return new FragmentAudioBinding((ConstraintLayout) root, imageRv);
    }
}
