/*
 * Inflates the storage-permission dialog and binds its allow and cancel buttons, failing with a
 * NullPointerException that names the first required view missing from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

public final class StoragePermissionDialogBinding implements Binding {
  public final ConstraintLayout rootView;

  public final TextView allow;

  public final TextView cancel;

  public StoragePermissionDialogBinding(ConstraintLayout rootView, TextView allow, TextView cancel,
      int variant) {
    this.rootView = rootView;
    this.allow = allow;
    this.cancel = cancel;
  }

  public static StoragePermissionDialogBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root's own layout params are dropped and the view is
    // returned unattached.
    View root = inflater.inflate(R.layout.ask_storage_permission_dialog, null, false);
    int id;
    missingId: {
      // Five ids are checked in order: AllowPermissionText, allow, allowPermissionLongText,
      // cancel, constraintLayout. All must exist, but only allow and cancel are kept.
      id = R.id.AllowPermissionText;
      TextView allowPermissionText = (TextView) ViewFinder.findChildViewById(id, root);
      if (allowPermissionText != null) {
        id = R.id.allow;
        TextView allow = (TextView) ViewFinder.findChildViewById(id, root);
        if (allow != null) {
          id = R.id.allowPermissionLongText;
          TextView allowPermissionLongText = (TextView) ViewFinder.findChildViewById(id, root);
          if (allowPermissionLongText != null) {
            id = R.id.cancel;
            TextView cancel = (TextView) ViewFinder.findChildViewById(id, root);
            if (cancel != null) {
              id = R.id.constraintLayout;
              ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
              if (constraintLayout != null) {
                // The root must be a ConstraintLayout or this cast throws ClassCastException; it
                // is kept as rootView, not root as in the other bindings.
                return new StoragePermissionDialogBinding((ConstraintLayout) root, allow, cancel, 1);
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
