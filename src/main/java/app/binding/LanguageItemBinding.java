/*
 * Binds one row of the language list: bind finds the flag, tick, native-name and language-name
 * views and throws a NullPointerException naming the first one the row lacks. The layout field is
 * the row's root itself, so root and layout refer to the same view in any binding that bind
 * returns.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

public final class LanguageItemBinding implements Binding {
  public final ConstraintLayout root;

  public final View flag;

  public final View imgLangTick;

  public final View layout;

  public final AppCompatTextView nativeLang;

  public final AppCompatTextView txtLang;

  /**
   * Takes flag as a text view, whereas bind and the second constructor store an image; the field
   * is typed View to hold either.
   */
  public LanguageItemBinding(ConstraintLayout rootView, View layout, AppCompatTextView nativeLang,
      AppCompatTextView txtLang, AppCompatTextView flag, View imgLangTick) {
    this.root = rootView;
    this.layout = layout;
    this.nativeLang = nativeLang;
    this.txtLang = txtLang;
    this.flag = flag;
    this.imgLangTick = imgLangTick;
  }

  public LanguageItemBinding(ConstraintLayout rootView, AppCompatImageView flag,
      AppCompatImageView imgLangTick, ConstraintLayout layout, AppCompatTextView nativeLang,
      AppCompatTextView txtLang) {
    this.root = rootView;
    this.flag = flag;
    this.imgLangTick = imgLangTick;
    this.layout = layout;
    this.nativeLang = nativeLang;
    this.txtLang = txtLang;
  }

  public static LanguageItemBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.flag;
      AppCompatImageView flag = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
      if (flag != null) {
        id = R.id.imgLangTick;
        AppCompatImageView imgLangTick = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
        if (imgLangTick != null) {
          // The root stands in for layout, so this step needs no lookup and cannot report a
          // missing view; it throws ClassCastException if the row's root is not a
          // ConstraintLayout.
          ConstraintLayout layout = (ConstraintLayout) root;
          id = R.id.nativeLang;
          AppCompatTextView nativeLang = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
          if (nativeLang != null) {
            id = R.id.txtLang;
            AppCompatTextView txtLang = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
            // Reached only when all four lookups succeeded; with txtLang absent, for example, id
            // is still R.id.txtLang at the break.
            if (txtLang != null) {
              return new LanguageItemBinding((ConstraintLayout) root, flag, imgLangTick, layout, nativeLang, txtLang);
            }
          }
        }
      }
      break missingId;
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final ConstraintLayout getRoot() {
    return root;
  }
}
