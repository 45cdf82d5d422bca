package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a tab screen; no root field is kept.
 */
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
     * Every argument shifts one field over: the ConstraintLayout passed first is dropped, and each
     * later parameter fills the field named after the one before it.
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
}
