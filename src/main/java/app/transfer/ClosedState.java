/*
 * Closed connection status kept as one shared instance; every ClosedState equals every other,
 * hashes to a single fixed constant and prints as "Closed".
 */
package app.transfer;

public final class ClosedState extends ConnectionStatus {
    public static final ClosedState instance = new ClosedState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClosedState)) {
            return false;
        }
        ClosedState other = (ClosedState) obj;
        return true;
    }

    public final int hashCode() {
        return 1904207846;
    }

    public final String toString() {
        return "Closed";
    }
}
