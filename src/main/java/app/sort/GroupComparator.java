package app.sort;

import app.sync.TransferDateGroup;

import java.util.Comparator;

/**
 * Orders date groups newest first; dates are yyyy-MM-dd text, so text order is date order.
 */
public final class GroupComparator implements Comparator<TransferDateGroup> {
    public final int kind;

    public GroupComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(TransferDateGroup a, TransferDateGroup b) {
        // A null date compares as empty text, so undated groups sort last.
        String first = a.date == null ? "" : a.date;
        String second = b.date == null ? "" : b.date;
        // The arguments are swapped so the order is descending, newest first.
        return second.compareTo(first);
    }
}
