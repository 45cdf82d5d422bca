/*
 * Text view that applies a line height from Material text attributes when the theme's
 * textAppearanceLineHeightEnabled flag is true or absent. At construction it first looks for a
 * line height on the view's own attributes. Only when none is found does it take one from the
 * referenced text appearance. Later calls to setTextAppearance apply that appearance's line height
 * again, and resolveLineHeight does the lookup on every path.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

import com.elvizo.transfer.smartswitch.R;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;


public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);

        Context ctx = getContext();

        // Apply line height only when the theme flag is enabled
        if (MaterialAttributes.resolveBoolean(ctx, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = ctx.getTheme();

            // First try a line height set directly on the view
            TypedArray array = theme.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
            // Indices 1 and 2 of the MaterialTextView styleable are tried in that order; -1 means
            // neither gave a dimension.
            int directLineHeight = resolveLineHeight(ctx, array, 1, 2);
            array.recycle();

            // If none defined, fall back to the referenced text appearance
            if (directLineHeight == -1) {
                TypedArray appearanceArray = theme.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
                // Index 0 holds the text appearance resource; -1 means the view names none, and
                // then no line height is set.
                int textAppearanceId = appearanceArray.getResourceId(0, -1);
                appearanceArray.recycle();

                if (textAppearanceId != -1) {
                    applyTextAppearanceLineHeight(textAppearanceId, theme);
                }
            }
        }
    }

    // Returns the first non-negative dimension among the given indices, resolving theme attribute references
    public static int resolveLineHeight(Context context, TypedArray array, int... indices) {
        int lineHeight = -1;
        // The loop stops at the first index that gives 0 or more pixels, so 0 counts as found. For
        // example, with index 1 unset and index 2 at 20dp on a density-3 screen, it returns 60.
        for (int i = 0; i < indices.length && lineHeight < 0; i++) {
            int attr = indices[i];
            TypedValue value = new TypedValue();
            // A theme attribute reference is resolved through the context's theme, and its
            // dimension is read from there.
            if (array.getValue(attr, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray resolved = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                lineHeight = resolved.getDimensionPixelSize(0, -1);
                resolved.recycle();
            } else {
                lineHeight = array.getDimensionPixelSize(attr, -1);
            }
        }
        return lineHeight;
    }

    public final void applyTextAppearanceLineHeight(int textAppearanceId, Resources.Theme theme) {
        TypedArray ta = theme.obtainStyledAttributes(textAppearanceId, com.google.android.material.R.styleable.MaterialTextAppearance);
        int lineHeight = resolveLineHeight(getContext(), ta, 1, 2);
        ta.recycle();

        // A negative result means the appearance defines no line height, so the current one is
        // kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // The superclass applies the appearance first, so the line height set afterwards is the
        // last one applied.
        super.setTextAppearance(context, resId);

        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyTextAppearanceLineHeight(resId, context.getTheme());
        }
    }
}
