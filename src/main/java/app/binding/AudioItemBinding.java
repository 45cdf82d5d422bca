/*
 * Inflates the audio list row and binds its check mark, name and size views, throwing a
 * NullPointerException that names the first required view the layout lacks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

public final class AudioItemBinding implements Binding {
  public final ConstraintLayout root;

  public final AppCompatImageView checkbox;

  public final AppCompatTextView fileName;

  public final AppCompatTextView size;

  public AudioItemBinding(AppCompatImageView checkbox, AppCompatTextView fileName,
      AppCompatTextView size, ConstraintLayout rootView) {
    this.root = rootView;
    this.checkbox = checkbox;
    this.fileName = fileName;
    this.size = size;
  }

  /**
   * Lookups run in the order checkbox, fileIcon, fileName, size, and all four must exist even
   * though the binding stores three; a missing fileIcon still fails with its own name in the
   * message.
   */
  public static AudioItemBinding inflate(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(R.layout.item_audio, container, false);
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
              // root is cast to ConstraintLayout, so the audio row must have one at its top, or a
              // ClassCastException replaces the missing-view error.
              return new AudioItemBinding(checkbox, fileName, size, (ConstraintLayout) root);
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
