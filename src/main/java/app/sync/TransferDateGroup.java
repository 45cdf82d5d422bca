/*
 * Pairs a date string with the transfer items recorded under it and gives the pair value equality:
 * two groups are equal when their dates and their lists are equal.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TransferDateGroup {
    public final String date;
    public final List list;

    public TransferDateGroup(String str, ArrayList arrayList) {
        this.date = str;
        this.list = arrayList;
    }

    /**
     * The lists are compared with List.equals, so both the order of the items and each item's own
     * equals decide the result.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferDateGroup)) {
            return false;
        }
        TransferDateGroup transferPModel = (TransferDateGroup) obj;
        if (!Intrinsics.areEqual(this.date, transferPModel.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.list, transferPModel.list)) {
            return false;
        }
        return true;
    }

    /**
     * The result is the date's hash times 31 plus the list's hash, with a null field counting as
     * 0. For example, a null date with an empty list gives 0 * 31 + 1 = 1, since an empty list
     * hashes to 1.
     */
    public int hashCode() {
        int n = 0;
        int n2 = this.date == null ? 0 : this.date.hashCode();
        int hashCode = n2 * 31;
        int n3 = n;
        if (this.list != null) {
            n3 = this.list.hashCode();
        }
        return hashCode + n3;
    }

    public String toString() {
        // The text is labelled TransferPModel and shows the date and the list's own string form.
        return "TransferPModel(date=" + this.date + ", list=" + this.list + ")";
    }
}
