/*
 * Binds the chooser screen, which holds a tab bar, a view pager, a bottom sheet and a bottom-ads
 * include. bind looks up each child, wraps the sheet in a SectionBinding and the ads include in a
 * MultiLayoutBinding, and builds the binding. It then copies each final field into a matching
 * mutable field, so both names reach the same view. inflate inflates the layout detached,
 * optionally adds it to the parent, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elvizo.transfer.smartswitch.R;
import com.google.android.material.tabs.TabLayout;

import app.reflect.ViewFinder;

public final class MainTabsBinding implements app.base.Binding {

    public final AppCompatTextView titleText;
    public final AppCompatImageView iconView;
    public final SectionBinding toolbarBinding;
    public final AppCompatImageView iconTwo;
    public final MultiLayoutBinding languageBinding;
    public final AppCompatImageView iconThree;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Shifts each argument one field over: the second argument becomes titleText, the third
     * iconView, and so on up to viewPager. The first argument is not stored; root is assigned only
     * by bind.
     */
    public MainTabsBinding(ConstraintLayout titleText,
            AppCompatTextView iconView,
            AppCompatImageView bg,
            SectionBinding iconTwo,
            AppCompatImageView languageBinding,
            MultiLayoutBinding iconThree,
            AppCompatImageView tabLayout,
            TabLayout viewPager,
            ViewPager2 layoutToolbarBinding) {
        this.titleText = iconView;
        this.iconView = bg;
        this.toolbarBinding = iconTwo;
        this.iconTwo = languageBinding;
        this.languageBinding = iconThree;
        this.iconThree = tabLayout;
        this.tabLayout = viewPager;
        this.viewPager = layoutToolbarBinding;
    }

    /** The chooser screen (fragment_view_pager), set by bind. */
    public ConstraintLayout root;
    /**
     * After bind runs, each of these mirrors one final field: appbarTitle is titleText, backIcon
     * is iconView, premium is iconThree, htu is iconTwo, bottomSheet is toolbarBinding and
     * nativeLayoutBottom is languageBinding.
     */
    public AppCompatTextView appbarTitle;
    public AppCompatImageView backIcon;
    public AppCompatImageView premium;
    public AppCompatImageView htu;
    public SectionBinding bottomSheet;
    public MultiLayoutBinding nativeLayoutBottom;

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MainTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainTabsBinding bind(View rootView) {
        // Only the sheet root and its nextBtn are filled; the SectionBinding's other two slots are
        // null.
        ConstraintLayout sheet = ViewFinder.findChildViewById(R.id.bottomSheet, rootView);
        SectionBinding bottomSheet = new SectionBinding(sheet, (AppCompatImageView) null, (AppCompatTextView) null);
        bottomSheet.nextBtn = ViewFinder.findChildViewById(R.id.nextBtn, rootView);
        // Throws if the ads include lacks any required view. The lookups passed to the constructor
        // are stored without null checks.
        MultiLayoutBinding ads = MultiLayoutBinding.bindAdsLayout(ViewFinder.findChildViewById(R.id.nativeLayoutBottom, rootView));
        MainTabsBinding binding = new MainTabsBinding((ConstraintLayout) rootView,
                ViewFinder.findChildViewById(R.id.appbarTitle, rootView),
                ViewFinder.findChildViewById(R.id.backIcon, rootView),
                bottomSheet,
                ViewFinder.findChildViewById(R.id.htu, rootView),
                ads,
                ViewFinder.findChildViewById(R.id.premium, rootView),
                ViewFinder.findChildViewById(R.id.tabLayout, rootView),
                ViewFinder.findChildViewById(R.id.viewPager, rootView));
        // Must follow construction, because the constructor leaves root null.
        binding.root = (ConstraintLayout) rootView;
        binding.appbarTitle = binding.titleText;
        binding.backIcon = binding.iconView;
        binding.bottomSheet = binding.toolbarBinding;
        binding.htu = binding.iconTwo;
        binding.nativeLayoutBottom = binding.languageBinding;
        binding.premium = binding.iconThree;
        return binding;
    }
}
