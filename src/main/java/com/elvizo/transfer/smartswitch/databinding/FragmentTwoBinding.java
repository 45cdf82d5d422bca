/*
 * Binds the second onboarding page: the next, continue, continueBtnDown and skip buttons, the skip
 * animation, a background image and five page images, and the bottom ad slot wrapped in a nested
 * binding. inflate creates the view with no parent, and the private constructor resolves every
 * field from it.
 */
package com.elvizo.transfer.smartswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvizo.transfer.smartswitch.R;

import app.base.Binding;
import app.binding.MultiLayoutBinding;
import app.reflect.ViewFinder;

/** Binding of fragment_two (onboarding page): next, continue, skip, the page images and the bottom ad slot. */
public final class FragmentTwoBinding implements Binding {
    public final ConstraintLayout root;
    public final AppCompatButton btnNext;
    public final AppCompatButton continueBtn;
    public final AppCompatButton continueBtnDown;
    public final AppCompatButton skipBtn;
    public final View skipAnim;
    public final MultiLayoutBinding nativeLayoutBottom;
    /**
     * Each field's declared type is the target of the generic lookup's implicit cast, so a layout
     * that uses another view class for one of these ids throws ClassCastException during
     * construction.
     */
    public final ImageView backImage;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView imageTwo;
    public final ImageView imageThree;

    /**
     * None of the lookups is checked for null, unlike in the chooser bindings, so callers must
     * handle a view missing from the layout as a null field.
     */
    private FragmentTwoBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.btnNext = ViewFinder.findChildViewById(R.id.btnNext, view);
        this.continueBtn = ViewFinder.findChildViewById(R.id.continueBtn, view);
        this.continueBtnDown = ViewFinder.findChildViewById(R.id.continueBtnDown, view);
        this.skipBtn = ViewFinder.findChildViewById(R.id.skipBtn, view);
        this.skipAnim = ViewFinder.findChildViewById(R.id.skipAnim, view);
        this.backImage = ViewFinder.findChildViewById(R.id.backImage, view);
        this.iconOne = ViewFinder.findChildViewById(R.id.iconOne, view);
        this.iconTwo = ViewFinder.findChildViewById(R.id.iconTwo, view);
        this.iconThree = ViewFinder.findChildViewById(R.id.iconThree, view);
        this.imageTwo = ViewFinder.findChildViewById(R.id.imageTwo, view);
        this.imageThree = ViewFinder.findChildViewById(R.id.imageThree, view);
        this.nativeLayoutBottom = MultiLayoutBinding.bindAdsLayout(ViewFinder.findChildViewById(R.id.nativeLayoutBottom, view));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is passed, so the caller attaches root itself.
     */
    public static FragmentTwoBinding inflate(LayoutInflater inflater) {
        return new FragmentTwoBinding(inflater.inflate(R.layout.fragment_two, null, false));
    }
}
