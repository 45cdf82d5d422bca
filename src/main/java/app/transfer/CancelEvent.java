/*
 * Singleton transfer event for cancellation. Equality is by type alone, with a fixed hash and the
 * text Cancel.
 */
package app.transfer;

public final class CancelEvent extends TransferEvent {
    public static final CancelEvent instance = new CancelEvent();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CancelEvent);
    }

    @Override
    public final int hashCode() {
        return -289934742;
    }

    @Override
    public final String toString() {
        return "Cancel";
    }
}
