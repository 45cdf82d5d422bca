/*
 * Wraps just a root ConstraintLayout, with no child views bound.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;

public final class PlaceholderBinding implements Binding {
  public final ConstraintLayout root;

  public PlaceholderBinding(ConstraintLayout rootView, int variant) {
    this.root = rootView;
  }
}
