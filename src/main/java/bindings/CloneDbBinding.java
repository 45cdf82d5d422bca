/*
 * Holds the views of one clone row for quick access. Unlike an inflating binding, its public
 * constructor only stores views the caller already found, so any view of the row's layout can be
 * passed in.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.Binding;

/**
 * A clone screen row (clone_db_item), built by StepItemAdapter from the views it looked up.
 */
public final class CloneDbBinding implements Binding {
    public final ConstraintLayout root;
    public final AppCompatTextView count;
    /**
     * A plain View, typed only as View because nothing beyond the base view is used.
     */
    public final View division;
    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final AppCompatImageView selected;
    public final AppCompatTextView title;

    public CloneDbBinding(ConstraintLayout root, AppCompatTextView count, View division, AppCompatImageView icon,
            ConstraintLayout container, AppCompatImageView selected, AppCompatTextView title) {
        this.root = root;
        this.count = count;
        this.division = division;
        this.icon = icon;
        this.container = container;
        this.selected = selected;
        this.title = title;
    }

    /**
     * Satisfies Binding; the root is the row's item view.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
