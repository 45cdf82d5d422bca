/*
 * Binds the history tabs' screen. bind looks up sixteen ids from one array, stops at the first
 * absent one with a NullPointerException naming it, and hands fifteen of the found views to the
 * first constructor by array index. The second constructor fills the same fields from a different
 * view set in which list is a nested MultiLayoutBinding. Getters named after the layout ids read
 * the fields the first constructor filled, so they and the array indices must stay in step.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

/**
 * Binding for the main screen (ctor 1: the history tabs' fragment_*_history layouts).
 */
public final class MainScreenBinding implements Binding {
  public final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  /**
   * list is typed as Object because it can hold either a RecyclerView or a MultiLayoutBinding.
   * Callers have to check the type before casting.
   */
  public final Object list;

  public final View emptyView;

  /**
   * headerView and footerView are mutable, and only the first constructor sets them; on instances
   * from the second they are null until assigned.
   */
  public View headerView;

  public View footerView;

  public final ConstraintLayout panel;

  public final ConstraintLayout bar;

  public final AppCompatImageView close;

  public final AppCompatTextView subtitle;

  public final AppCompatTextView count;

  public final AppCompatImageView thumbnail;

  public final AppCompatTextView startButton;

  public final AppCompatTextView endButton;

  public final ConstraintLayout container;

  public MainScreenBinding(ConstraintLayout rootView, AppCompatImageView icon,
      AppCompatTextView title, RecyclerView list, View emptyView, View headerView, View footerView,
      ConstraintLayout panel, ConstraintLayout bar, AppCompatImageView close,
      AppCompatTextView subtitle, AppCompatTextView count, AppCompatImageView thumbnail,
      AppCompatTextView startButton, AppCompatTextView endButton, ConstraintLayout container,
      int variant) {
    this.root = rootView;
    this.icon = icon;
    this.title = title;
    this.list = list;
    this.emptyView = emptyView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.panel = panel;
    this.bar = bar;
    this.close = close;
    this.subtitle = subtitle;
    this.count = count;
    this.thumbnail = thumbnail;
    this.startButton = startButton;
    this.endButton = endButton;
    this.container = container;
  }

  public MainScreenBinding(ConstraintLayout rootView, AppCompatTextView title,
      AppCompatImageView icon, AppCompatImageView close, AppCompatTextView subtitle, View emptyView,
      MultiLayoutBinding list, AppCompatImageView thumbnail, ConstraintLayout panel,
      AppCompatTextView count, ConstraintLayout bar, AppCompatTextView startButton,
      AppCompatTextView endButton, ConstraintLayout container) {
    this.root = rootView;
    this.title = title;
    this.icon = icon;
    this.close = close;
    this.subtitle = subtitle;
    this.emptyView = emptyView;
    this.list = list;
    this.thumbnail = thumbnail;
    this.panel = panel;
    this.count = count;
    this.bar = bar;
    this.startButton = startButton;
    this.endButton = endButton;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Binds a fragment_*_history layout; throws naming the first view it lacks.
   */
  public static MainScreenBinding bind(View view) {
    // The array order decides both which missing id is reported first and which view lands at each
    // index used below; inserting an id shifts every later index.
    int[] ids = {R.id.actionLayout, R.id.emptyFile, R.id.emptyFileDetail, R.id.imageRv, R.id.line1, R.id.line2,
        R.id.midPoint, R.id.noFiles, R.id.receive, R.id.receiveIcon, R.id.receiveText, R.id.receiveTextDetail,
        R.id.sendIcon, R.id.sendText, R.id.sendTextDetail, R.id.sender};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each lookup is checked at once, so views holds no null once the loop ends.
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // views[0] (actionLayout) is only required, never stored. Indices 1 to 15 map in turn to icon,
    // title, list, emptyView, headerView, footerView, panel, bar, close, subtitle, count,
    // thumbnail, startButton, endButton and container. A wrongly typed view makes its cast throw
    // ClassCastException rather than the missing-view error.
    return new MainScreenBinding((ConstraintLayout) view, (AppCompatImageView) views[1], (AppCompatTextView) views[2],
        (RecyclerView) views[3], views[4], views[5], views[6], (ConstraintLayout) views[7], (ConstraintLayout) views[8],
        (AppCompatImageView) views[9], (AppCompatTextView) views[10], (AppCompatTextView) views[11],
        (AppCompatImageView) views[12], (AppCompatTextView) views[13], (AppCompatTextView) views[14],
        (ConstraintLayout) views[15], 0);
  }

  /** The history tabs' views under their layout ids (ctor 1 order). */
  public RecyclerView getImageRv() {
    // Returns null when list holds a MultiLayoutBinding, as it does on instances from the second
    // constructor.
    return list instanceof RecyclerView ? (RecyclerView) list : null;
  }

  /**
   * Each getter below returns the field that bind filled from the id in its name; getNoFiles, for
   * example, gives panel, which came from views[7].
   */
  public ConstraintLayout getNoFiles() {
    return panel;
  }

  public ConstraintLayout getReceive() {
    return bar;
  }

  public AppCompatImageView getReceiveIcon() {
    return close;
  }

  public AppCompatTextView getReceiveText() {
    return subtitle;
  }

  public AppCompatTextView getReceiveTextDetail() {
    return count;
  }

  public AppCompatImageView getSendIcon() {
    return thumbnail;
  }

  public AppCompatTextView getSendText() {
    return startButton;
  }

  public AppCompatTextView getSendTextDetail() {
    return endButton;
  }

  public ConstraintLayout getSender() {
    return container;
  }
}
