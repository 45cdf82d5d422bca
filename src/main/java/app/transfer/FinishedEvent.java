/*
 * Singleton transfer event for completion. Equality is by type alone, with a fixed hash and the
 * text Finished.
 */
package app.transfer;

public final class FinishedEvent extends TransferEvent {
    public static final FinishedEvent instance = new FinishedEvent();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FinishedEvent);
    }

    @Override
    public final int hashCode() {
        return -4896670;
    }

    @Override
    public final String toString() {
        return "Finished";
    }
}
