/*
 * Wraps a CornerSize and shifts its result by a fixed offset, clamping at zero so that a negative
 * offset cannot give a negative corner size. The constructor collapses chains of wrappers into
 * one, so equality and hashing see a single base size plus a summed offset.
 */
package app.codec;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetEdgeTreatment implements CornerSize {
    public final CornerSize other;
    public final float offset;

    /**
     * Example: wrapping a wrapper of (base, offset 2) with offset 3 unwraps to base and stores
     * offset 5.
     */
    public OffsetEdgeTreatment(float f, CornerSize edgeTreatment) {
        // Flatten nested offsets into a single wrapper
        while (edgeTreatment instanceof OffsetEdgeTreatment) {
            OffsetEdgeTreatment inner = (OffsetEdgeTreatment) edgeTreatment;
            edgeTreatment = inner.other;
            f += inner.offset;
        }
        this.other = edgeTreatment;
        this.offset = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // A base of 4 with an offset of -6 gives -2, which is clamped to 0.
        return Math.max(0.0f, this.other.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetEdgeTreatment)) {
            return false;
        }
        OffsetEdgeTreatment offsetEdgeTreatment = (OffsetEdgeTreatment) obj;
        // Because nesting is flattened in the constructor, wrappers built by different nesting
        // over the same base compare as equal when their summed offsets match.
        if (this.other.equals(offsetEdgeTreatment.other) && this.offset == offsetEdgeTreatment.offset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.other, Float.valueOf(this.offset)});
    }
}
