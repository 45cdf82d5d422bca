/*
 * Holds a loading-screen layout's containers, a shimmer view and three nested bindings, all handed
 * in by the single constructor and kept as final fields. No lookup happens here, so the caller
 * must supply every view; the nested MultiLayoutBinding and SectionBinding instances are stored as
 * given.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding implements Binding {
  public final ConstraintLayout layoutA;

  public final ConstraintLayout layoutB;

  public final ConstraintLayout layoutC;

  public final ConstraintLayout layoutD;

  public final MultiLayoutBinding bindingE;

  public final ConstraintLayout layoutF;

  public final RelativeLayout panel;

  public final MultiLayoutBinding bindingH;

  public final ConstraintLayout layoutI;

  public final ConstraintLayout layoutJ;

  public final ShimmerFrameLayout shimmer;

  public final SectionBinding sectionL;

  public ShimmerLayoutBinding(ConstraintLayout rootView, ConstraintLayout layoutA,
      ConstraintLayout layoutB, ConstraintLayout layoutC, ConstraintLayout layoutD,
      MultiLayoutBinding bindingE, ConstraintLayout layoutF, RelativeLayout panel,
      MultiLayoutBinding bindingH, ConstraintLayout layoutI, ConstraintLayout layoutJ,
      ShimmerFrameLayout shimmer, SectionBinding sectionL, ConstraintLayout layoutM) {
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.bindingE = bindingE;
    this.layoutF = layoutF;
    this.panel = panel;
    this.bindingH = bindingH;
    this.layoutI = layoutI;
    this.layoutJ = layoutJ;
    this.shimmer = shimmer;
    this.sectionL = sectionL;
    this.layoutM = layoutM;
  }

  /**
   * Declared after the constructor, which Java allows: a final field may appear anywhere in the
   * class body as long as each constructor assigns it once.
   */
  public final ConstraintLayout layoutM;
}
