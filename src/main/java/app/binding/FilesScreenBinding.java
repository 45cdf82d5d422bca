/*
 * Binds the file-picking screen. bind looks up eight required children in a fixed order, builds
 * the nested bottom-ad binding along the way, and returns a binding through the second
 * constructor, or throws a NullPointerException naming the first id it could not find. The first
 * constructor takes a tab-and-pager variant of the screen, so the shared fields are declared with
 * the common supertypes View and ViewGroup.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;
import com.google.android.material.tabs.TabLayout;

public final class FilesScreenBinding implements Binding {
  public final AppCompatImageView backBtn;

  /**
   * Holds an AppCompatImageView from the first constructor and an AppCompatTextView from the
   * second; check the type before casting.
   */
  public final View send;

  public final MultiLayoutBinding nativeLayoutBottom;

  /**
   * A TabLayout from the first constructor, an AppCompatTextView from the second.
   */
  public final View totalFiles;

  /**
   * ViewPager2 from the first constructor, RecyclerView from the second, which is the one bind
   * uses.
   */
  public final ViewGroup recyclerView;

  public FilesScreenBinding(ConstraintLayout rootView, AppCompatImageView backBtn,
      AppCompatImageView send, MultiLayoutBinding nativeLayoutBottom, TabLayout totalFiles,
      ViewPager2 recyclerView) {
    this.backBtn = backBtn;
    this.send = send;
    this.nativeLayoutBottom = nativeLayoutBottom;
    this.totalFiles = totalFiles;
    this.recyclerView = recyclerView;
  }

  public FilesScreenBinding(ConstraintLayout rootView, AppCompatImageView backBtn,
      MultiLayoutBinding nativeLayoutBottom, RecyclerView recyclerView, AppCompatTextView send,
      AppCompatTextView totalFiles) {
    this.backBtn = backBtn;
    this.nativeLayoutBottom = nativeLayoutBottom;
    this.recyclerView = recyclerView;
    this.send = send;
    this.totalFiles = totalFiles;
  }

  public static FilesScreenBinding bind(View root) {
    int id;
    missingId: {
      // adAtBottom, appbarTitles and transferBar must be present for bind to succeed, but the
      // binding keeps no reference to them.
      id = R.id.adAtBottom;
      ConstraintLayout adAtBottom = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (adAtBottom != null) {
        id = R.id.appbarTitles;
        AppCompatTextView appbarTitles = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
        if (appbarTitles != null) {
          id = R.id.backBtn;
          AppCompatImageView backBtn = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
          if (backBtn != null) {
            id = R.id.nativeLayoutBottom;
            View nativeLayoutBottom = ViewFinder.findChildViewById(id, root);
            if (nativeLayoutBottom != null) {
              // The nested binding is built before the rest of the lookups. If
              // MultiLayoutBinding.bindAdsLayout throws, that error comes out first, ahead of any later
              // missing-view report.
              MultiLayoutBinding nativeLayoutBottomBinding = MultiLayoutBinding.bindAdsLayout(nativeLayoutBottom);
              id = R.id.recyclerView;
              RecyclerView sclCategories = (RecyclerView) ViewFinder.findChildViewById(id, root);
              if (sclCategories != null) {
                id = R.id.send;
                AppCompatTextView send = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
                if (send != null) {
                  id = R.id.totalFiles;
                  AppCompatTextView totalFiles = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
                  if (totalFiles != null) {
                    id = R.id.transferBar;
                    ConstraintLayout transferBar = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
                    if (transferBar != null) {
                      // The cast requires the screen's root to be a ConstraintLayout. The lookup
                      // order fixes which id the message names; for example, a layout missing both
                      // send and transferBar reports send.
                      return new FilesScreenBinding((ConstraintLayout) root, backBtn, nativeLayoutBottomBinding, sclCategories, send, totalFiles);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
