/*
 * Holds the views of a result screen as public fields and does no lookup of its own, so whoever
 * builds it must find the views first. The two constructors take overlapping view sets in
 * different argument orders. Final fields are filled by both, while viewC and viewD are mutable
 * and only the first constructor sets them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;

public final class ResultScreenBinding implements Binding {
  public final AppCompatImageView imageA;

  public final View viewA;

  public final View viewB;

  /**
   * Left null by the second constructor; callers on that path must assign it or handle null.
   */
  public View viewC;

  public final AppCompatImageView imageB;

  public final AppCompatImageView imageC;

  public final TextView label;

  public View viewD;

  public final ConstraintLayout layoutA;

  public final AppCompatTextView textA;

  public final ConstraintLayout layoutB;

  public final AppCompatTextView textB;

  public final AppCompatTextView textC;

  public final AppCompatTextView textD;

  public final AppCompatTextView textE;

  public final AppCompatTextView textF;

  public final AppCompatTextView textG;

  /**
   * Typed View because the second constructor stores an AppCompatTextView here while the first
   * accepts any View.
   */
  public final View viewE;

  public final RelativeLayout panel;

  public ResultScreenBinding(ConstraintLayout rootView, AppCompatImageView imageA, View viewA,
      View viewB, View viewC, AppCompatImageView imageB, AppCompatImageView imageC, TextView label,
      View viewD, ConstraintLayout layoutA, AppCompatTextView textA, ConstraintLayout layoutB,
      AppCompatTextView textB, AppCompatTextView textC, AppCompatTextView textD,
      AppCompatTextView textE, AppCompatTextView textF, AppCompatTextView textG, View viewE,
      RelativeLayout panel) {
    this.imageA = imageA;
    this.viewA = viewA;
    this.viewB = viewB;
    this.viewC = viewC;
    this.imageB = imageB;
    this.imageC = imageC;
    this.label = label;
    this.viewD = viewD;
    this.layoutA = layoutA;
    this.textA = textA;
    this.layoutB = layoutB;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
    this.textF = textF;
    this.textG = textG;
    this.viewE = viewE;
    this.panel = panel;
  }

  /**
   * Arguments are ordered differently from the first constructor, so positional calls cannot be
   * moved between them; for example, the fourth argument here is panel, but in the first it is
   * viewB.
   */
  public ResultScreenBinding(ConstraintLayout rootView, AppCompatImageView imageA,
      AppCompatImageView imageB, RelativeLayout panel, TextView label, AppCompatImageView imageC,
      View viewA, AppCompatTextView textA, AppCompatTextView textB, AppCompatTextView textC,
      ConstraintLayout layoutA, AppCompatTextView textD, View viewB, AppCompatTextView textE,
      ConstraintLayout layoutB, AppCompatTextView textF, AppCompatTextView textG,
      AppCompatTextView viewE) {
    this.imageA = imageA;
    this.imageB = imageB;
    this.panel = panel;
    this.label = label;
    this.imageC = imageC;
    this.viewA = viewA;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.layoutA = layoutA;
    this.textD = textD;
    this.viewB = viewB;
    this.textE = textE;
    this.layoutB = layoutB;
    this.textF = textF;
    this.textG = textG;
    this.viewE = viewE;
  }
}
