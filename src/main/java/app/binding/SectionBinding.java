/*
 * Holds a section header's root, label and icon. The first constructor also takes a divider and
 * stores a TextView as icon, while the second leaves divider null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;

public final class SectionBinding implements Binding {
  public final ConstraintLayout root;

  public final TextView label;

  public final View icon;

  /**
   * Mutable, and only the first constructor sets it.
   */
  public View divider;

  /** The chooser's bottom sheet: its Next button (MainTabsBinding.bind sets it). */
  public View nextBtn;

  public SectionBinding(ConstraintLayout rootView, TextView label, TextView icon, View divider,
      int variant) {
    this.root = rootView;
    this.label = label;
    this.icon = icon;
    this.divider = divider;
  }

  public SectionBinding(ConstraintLayout rootView, AppCompatImageView icon,
      AppCompatTextView label) {
    this.root = rootView;
    this.icon = icon;
    this.label = label;
  }
}
