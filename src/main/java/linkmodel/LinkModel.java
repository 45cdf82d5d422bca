/*
 * Immutable value holding six detail strings and a step field that is always empty. toString,
 * hashCode and equals all cover the same seven fields in the same order, so two instances built
 * from equal strings compare equal and hash alike.
 */
package linkmodel;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class LinkModel {
    /**
     * Set to "" and never given by the constructor, so every instance has the same step.
     */
    public final String step = "";
    public final String detail1;
    public final String detail2;
    public final String detail3;
    public final String detailNum1;
    public final String detailNum2;
    public final String detailNum3;

    /**
     * The last three arguments are stored as detailNum1 to detailNum3, in that order. No argument
     * is checked for null.
     */
    public LinkModel(String detail1, String detail2, String detail3, String detail4, String detail5, String detail6) {
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
        this.detailNum1 = detail4;
        this.detailNum2 = detail5;
        this.detailNum3 = detail6;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LinkModel(step=").append(this.step).append(", detail1=").append(this.detail1);
        sb.append(", detail2=").append(this.detail2).append(", detail3=").append(this.detail3);
        sb.append(", detailNum1=").append(this.detailNum1).append(", detailNum2=").append(this.detailNum2);
        sb.append(", detailNum3=").append(this.detailNum3).append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // At each step the running total is multiplied by 31 before the next field's hash is
        // added, and int overflow wraps silently. step is "", whose hash is 0, so the total starts
        // at 0. A null detail field makes this throw NullPointerException.
        int hash = this.step.hashCode() * 31;
        int i = (hash + this.detail1.hashCode()) * 31;
        int i2 = (i + this.detail2.hashCode()) * 31;
        int i3 = (i2 + this.detail3.hashCode()) * 31;
        int i4 = (i3 + this.detailNum1.hashCode()) * 31;
        int i5 = (i4 + this.detailNum2.hashCode()) * 31;
        return this.detailNum3.hashCode() + i5;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkModel)) {
            return false;
        }

        LinkModel that = (LinkModel) other;

        // Intrinsics.areEqual accepts nulls, so equals still works for instances whose hashCode
        // would throw.
        if (!Intrinsics.areEqual(this.step, that.step)) return false;
        if (!Intrinsics.areEqual(this.detail1, that.detail1)) return false;
        if (!Intrinsics.areEqual(this.detail2, that.detail2)) return false;
        if (!Intrinsics.areEqual(this.detail3, that.detail3)) return false;
        if (!Intrinsics.areEqual(this.detailNum1, that.detailNum1)) return false;
        if (!Intrinsics.areEqual(this.detailNum2, that.detailNum2)) return false;
        if (!Intrinsics.areEqual(this.detailNum3, that.detailNum3)) return false;

        return true;
    }
}
