package com.elvizo.transfer.smartswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvizo.transfer.smartswitch.R;

import app.base.Binding;
import app.binding.MultiLayoutBinding;
import app.reflect.ViewFinder;

/** Binding of fragment_two (onboarding page): next, continue, skip and the bottom ad slot. */
public final class FragmentTwoBinding implements Binding {
    public final ConstraintLayout root;
    public final AppCompatButton btnNext;
    public final AppCompatButton continueBtn;
    public final AppCompatButton continueBtnDown;
    public final AppCompatButton skipBtn;
    public final View skipAnim;
    public final MultiLayoutBinding nativeLayoutBottom;

    private FragmentTwoBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.btnNext = ViewFinder.findChildViewById(R.id.btnNext, view);
        this.continueBtn = ViewFinder.findChildViewById(R.id.continueBtn, view);
        this.continueBtnDown = ViewFinder.findChildViewById(R.id.continueBtnDown, view);
        this.skipBtn = ViewFinder.findChildViewById(R.id.skipBtn, view);
        this.skipAnim = ViewFinder.findChildViewById(R.id.skipAnim, view);
        this.nativeLayoutBottom = MultiLayoutBinding.bindAdsLayout(ViewFinder.findChildViewById(R.id.nativeLayoutBottom, view));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentTwoBinding inflate(LayoutInflater inflater) {
        return new FragmentTwoBinding(inflater.inflate(R.layout.fragment_two, null, false));
    }
}
