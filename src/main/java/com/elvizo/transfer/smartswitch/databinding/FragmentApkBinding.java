/*
 * Binds the apk chooser layout, whose only required child is the imageRv list. Unlike the
 * all-files binding, inflate does the lookup itself rather than going through a bind method, and
 * it throws when the list is missing.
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
 * The apk chooser tab: one list.
 */
public final class FragmentApkBinding implements Binding {
    public final ConstraintLayout root;
    public final RecyclerView imageRv;

    public FragmentApkBinding(ConstraintLayout root, RecyclerView imageRv) {
        this.root = root;
        this.imageRv = imageRv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentApkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_apk, parent, false);
        // The view is added to parent before the list lookup, and parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView imageRv = ViewFinder.findChildViewById(R.id.imageRv, root);
        if (imageRv == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.imageRv));
        }
        return new FragmentApkBinding((ConstraintLayout) root, imageRv);
    }
}
