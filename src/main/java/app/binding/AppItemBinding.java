/*
 * Binds the views of three list-row layouts (app, document and video items) into one holder with
 * four slots: a check mark, an icon, a name text and a size text. Each inflate method inflates its
 * layout and looks up the required children in a fixed order. It then either returns a binding
 * over them or throws a NullPointerException naming the first id it could not find. The video
 * layout uses different ids, so it maps them onto the same slots through the first constructor,
 * while the app and document rows use the second.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

public final class AppItemBinding implements Binding {
  public final ConstraintLayout root;

  public final TextView fileName;

  /**
   * Declared as View rather than the image type both constructors receive, so callers that need
   * image methods must cast.
   */
  public final View checkbox;

  public final View fileIcon;

  public final TextView size;

  /**
   * Argument order here is check mark, icon, name, size, root, and inflateVideo relies on it;
   * swapping the two image parameters would put the thumbnail in checkbox.
   */
  public AppItemBinding(AppCompatImageView checkbox, AppCompatImageView fileIcon,
      AppCompatTextView fileName, AppCompatTextView size, ConstraintLayout rootView) {
    this.root = rootView;
    this.fileName = fileName;
    this.checkbox = checkbox;
    this.fileIcon = fileIcon;
    this.size = size;
  }

  public AppItemBinding(ConstraintLayout rootView, View checkbox, View fileIcon, TextView fileName,
      TextView size, int variant) {
    this.root = rootView;
    this.checkbox = checkbox;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.size = size;
  }

  public static AppItemBinding inflateApp(LayoutInflater inflater, ViewGroup container) {
    // Passing the container lets the inflater give the row layout params from its parent, while
    // false leaves the view unattached so the caller attaches it.
    View root = inflater.inflate(R.layout.item_app, container, false);
    int id;
    // Each found view opens the next nested lookup, and the first null drops out to the break with
    // id still set to the one that failed. For example, if checkbox and fileIcon are found but
    // fileName is not, id is R.id.fileName and the message names it.
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
      if (checkbox != null) {
        id = R.id.fileIcon;
        AppCompatImageView fileIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
        if (fileIcon != null) {
          id = R.id.fileName;
          AppCompatTextView fileName = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
          if (fileName != null) {
            id = R.id.size;
            AppCompatTextView size = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
            if (size != null) {
              // The layout's root must be a ConstraintLayout, otherwise this cast throws
              // ClassCastException instead of the missing-view error.
              return new AppItemBinding((ConstraintLayout) root, checkbox, fileIcon, fileName, size, 0);
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName yields the full package:type/entry name of the failed id for the message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static AppItemBinding inflateDoc(LayoutInflater inflater, ViewGroup container) {
    // Same lookups and order as inflateApp, applied to the document row layout.
    View root = inflater.inflate(R.layout.item_doc, container, false);
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
      if (checkbox != null) {
        id = R.id.fileIcon;
        AppCompatImageView fileIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
        if (fileIcon != null) {
          id = R.id.fileName;
          AppCompatTextView fileName = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
          if (fileName != null) {
            id = R.id.size;
            AppCompatTextView size = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
            if (size != null) {
              return new AppItemBinding((ConstraintLayout) root, checkbox, fileIcon, fileName, size, 1);
            }
          }
        }
      }
      break missingId;
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The video layout has no checkbox or fileIcon ids. It needs fileName, image, selection and
   * size, checked in that order; the thumbnail (image) goes in fileIcon, the check mark
   * (selection) in checkbox.
   */
  public static AppItemBinding inflateVideo(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(R.layout.item_video, container, false);
    int id;
    missingId: {
      id = R.id.fileName;
      AppCompatTextView fileName = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
      if (fileName != null) {
        id = R.id.image;
        AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
        if (image != null) {
          id = R.id.selection;
          AppCompatImageView selection = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
          if (selection != null) {
            id = R.id.size;
            AppCompatTextView size = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
            if (size != null) {
              return new AppItemBinding(selection, image, fileName, size, (ConstraintLayout) root);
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
