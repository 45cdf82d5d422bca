package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Binding;

/**
 * Binding for the main screen. rootView is never stored.
 */
public final class MainScreenBinding implements Binding {
  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  /**
   * list is typed as Object because it can hold either a RecyclerView or a MultiLayoutBinding.
   * Callers have to check the type before casting.
   */
  public final Object list;

  public final View emptyView;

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

  /**
   * The trailing int only selects this overload and is ignored.
   */
  public MainScreenBinding(ConstraintLayout rootView, AppCompatImageView icon,
      AppCompatTextView title, RecyclerView list, View emptyView, View headerView, View footerView,
      ConstraintLayout panel, ConstraintLayout bar, AppCompatImageView close,
      AppCompatTextView subtitle, AppCompatTextView count, AppCompatImageView thumbnail,
      AppCompatTextView startButton, AppCompatTextView endButton, ConstraintLayout container,
      int variant) {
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

  /**
   * headerView and footerView are left null on this path, so code that reads them has to handle
   * null.
   */
  public MainScreenBinding(ConstraintLayout rootView, AppCompatTextView title,
      AppCompatImageView icon, AppCompatImageView close, AppCompatTextView subtitle, View emptyView,
      MultiLayoutBinding list, AppCompatImageView thumbnail, ConstraintLayout panel,
      AppCompatTextView count, ConstraintLayout bar, AppCompatTextView startButton,
      AppCompatTextView endButton, ConstraintLayout container) {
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
}
