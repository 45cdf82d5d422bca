/*
 * Holds views for several screens in one type: bind(View) wires the scanner screen, inflate builds
 * an onboarding ad page, and two public constructors accept fixed view sets whose types differ.
 * Fields are therefore declared with wide types (View, ViewGroup, Object), and many stay null
 * depending on which path built the instance. The ad-page getters read fields filled by the second
 * constructor and cast some back to concrete types, so they return meaningful views only on
 * instances from that constructor or from inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

public final class CameraBinding implements Binding {
  public final AppCompatImageView imageB;

  public final ConstraintLayout root;

  public final ConstraintLayout layoutF;

  public final AppCompatTextView textE;

  /**
   * button holds either a MultiLayoutBinding (bottom-ads include) or an AppCompatButton, depending on the constructor, so
   * it is typed as Object.
   */
  public final Object button;

  public final ConstraintLayout layoutH;

  public final ViewGroup preview;

  public final View viewJ;

  public final FrameLayout frame;

  public final View viewL;

  public final ConstraintLayout layoutK;

  public final View progress;

  public final View viewM;

  /** Scanner screen (fragment_scanned) views; only bind(View) sets them. */
  public View contentView;

  public View backButton;

  public TextView instructionText;

  public View scannerLayout;

  public View loadingLayout;

  public TextView buttonT2Cancelled;

  public TextView viewTxtConnect;

  public TextView viewAppName;

  /**
   * Leaves the scanner-screen fields null; preview is a camera PreviewView here and a
   * RelativeLayout in the second constructor.
   */
  public CameraBinding(ConstraintLayout rootView, AppCompatImageView imageB, ConstraintLayout root,
      ConstraintLayout layoutF, AppCompatTextView textE, MultiLayoutBinding button,
      ConstraintLayout layoutH, PreviewView preview, AppCompatTextView viewJ, FrameLayout frame,
      View viewL, ConstraintLayout layoutK, AppCompatImageView progress, ConstraintLayout viewM) {
    this.imageB = imageB;
    this.root = root;
    this.layoutF = layoutF;
    this.textE = textE;
    this.button = button;
    this.layoutH = layoutH;
    this.preview = preview;
    this.viewJ = viewJ;
    this.frame = frame;
    this.viewL = viewL;
    this.layoutK = layoutK;
    this.progress = progress;
    this.viewM = viewM;
  }

  public CameraBinding(ConstraintLayout rootView, ConstraintLayout root, AppCompatImageView imageB,
      AppCompatButton button, RelativeLayout preview, AppCompatTextView textE,
      ConstraintLayout layoutF, FrameLayout frame, ConstraintLayout layoutH, ProgressBar progress,
      RelativeLayout viewJ, ConstraintLayout layoutK, TextView viewL, ImageView viewM,
      int variant) {
    this.root = root;
    this.imageB = imageB;
    this.button = button;
    this.preview = preview;
    this.textE = textE;
    this.layoutF = layoutF;
    this.frame = frame;
    this.layoutH = layoutH;
    this.progress = progress;
    this.viewJ = viewJ;
    this.layoutK = layoutK;
    this.viewL = viewL;
    this.viewM = viewM;
  }

  /**
   * Java requires every final field to be assigned in each constructor, so the fields the scanner
   * screen has no view for are set to null explicitly.
   */
  private CameraBinding(ConstraintLayout root, PreviewView preview, View progress, View viewL, Object button) {
    this.root = root;
    this.preview = preview;
    this.progress = progress;
    this.viewL = viewL;
    this.button = button;
    this.imageB = null;
    this.layoutF = null;
    this.textE = null;
    this.layoutH = null;
    this.viewJ = null;
    this.frame = null;
    this.layoutK = null;
    this.viewM = null;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /** Binds the scanner screen (fragment_scanned); button holds the bottom-ads include's binding. */
  public static CameraBinding bind(View view) {
    // Unlike the other binders, bind checks no lookup, so it never throws for a missing view;
    // callers must handle fields that came back null.
    CameraBinding binding = new CameraBinding((ConstraintLayout) view,
        ViewFinder.findChildViewById(R.id.preview, view),
        ViewFinder.findChildViewById(R.id.progress, view),
        ViewFinder.findChildViewById(R.id.viewL, view),
        MultiLayoutBinding.bindAdsLayout(ViewFinder.findChildViewById(R.id.button, view)));
    // contentView is the very view passed in, which root also holds after the cast.
    binding.contentView = view;
    binding.backButton = ViewFinder.findChildViewById(R.id.backButton, view);
    binding.instructionText = ViewFinder.findChildViewById(R.id.instructionText, view);
    binding.scannerLayout = ViewFinder.findChildViewById(R.id.scannerLayout, view);
    binding.loadingLayout = ViewFinder.findChildViewById(R.id.loadingLayout, view);
    binding.buttonT2Cancelled = ViewFinder.findChildViewById(R.id.buttonT2Cancelled, view);
    binding.viewTxtConnect = ViewFinder.findChildViewById(R.id.viewTxtConnect, view);
    binding.viewAppName = ViewFinder.findChildViewById(R.id.viewAppName, view);
    return binding;
  }

  /** Binds the tablet onboarding page with a full native ad (fragment_four); root is the page. */
  public static CameraBinding inflate(LayoutInflater inflater) {
    // A null parent means the layout root gets no parent layout params and the view is returned
    // unattached.
    View view = inflater.inflate(R.layout.fragment_four, null, false);
    // Arguments follow the second constructor's order: adsLayout goes to layoutF, nativeAd to
    // frame, nativeAdLoading to layoutH, tapText to viewL and tapToContinue to viewM. Every other
    // view slot is null, and the page is passed as both rootView and root.
    return new CameraBinding((ConstraintLayout) view, (ConstraintLayout) view, null, null, null, null,
        ViewFinder.findChildViewById(R.id.adsLayout, view), ViewFinder.findChildViewById(R.id.nativeAd, view),
        ViewFinder.findChildViewById(R.id.nativeAdLoading, view), null, null, null,
        ViewFinder.findChildViewById(R.id.tapText, view), ViewFinder.findChildViewById(R.id.tapToContinue, view), 0);
  }

  /** The onboarding full-ad pages read the second constructor's views by their layout names. */
  public ConstraintLayout getAdsLayout() {
    return layoutF;
  }

  public FrameLayout getNativeAd() {
    return frame;
  }

  public ConstraintLayout getNativeAdLoading() {
    return layoutH;
  }

  public TextView getTapText() {
    // On an instance from bind, viewL holds whatever R.id.viewL resolved to, so this cast throws
    // ClassCastException unless that view is a TextView; a null field returns null.
    return (TextView) viewL;
  }

  public ImageView getTapToContinue() {
    // Casting null yields null, so instances from bind return null here; on one from the first
    // constructor viewM is a ConstraintLayout and the cast throws.
    return (ImageView) viewM;
  }
}
