/*
 * Holds a list screen's root ConstraintLayout and its RecyclerView, handing the root back through
 * getRoot.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;

public final class ContainerBinding implements Binding {
  public final ConstraintLayout root;

  public final RecyclerView container;

  public ContainerBinding(ConstraintLayout rootView, RecyclerView container, int variant) {
    this.root = rootView;
    this.container = container;
  }

  public final ConstraintLayout getRoot() {
    return root;
  }
}
