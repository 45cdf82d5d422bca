/*
 * Inflates the onboarding layout with no parent and exposes its root and its viewPager.
 */
package com.elvizo.transfer.smartswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elvizo.transfer.smartswitch.R;

import app.base.Binding;
import app.reflect.ViewFinder;

/** Binding of fragment_on_board: the pager that holds the onboarding pages. */
public final class FragmentOnBoardBinding implements Binding {
    public final ConstraintLayout root;

    public final ViewPager2 viewPager;

    private FragmentOnBoardBinding(ConstraintLayout root, ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root's XML layout parameters are not applied until the caller
     * attaches the view.
     */
    public static FragmentOnBoardBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_on_board, null, false);
        // The lookup is not checked, so a layout without viewPager yields a binding whose
        // viewPager field is null.
        return new FragmentOnBoardBinding((ConstraintLayout) view, ViewFinder.findChildViewById(R.id.viewPager, view));
    }
}
