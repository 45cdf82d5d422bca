/*
 * Idle connection status kept as one shared instance; all ConnectionStatusIdle objects compare
 * equal and share one fixed hash, and the text form reads "Connecting".
 */
package app.transfer;

public final class ConnectionStatusIdle extends ConnectionStatus {
    public static final ConnectionStatusIdle instance = new ConnectionStatusIdle();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionStatusIdle)) {
            return false;
        }
        ConnectionStatusIdle other = (ConnectionStatusIdle) obj;
        return true;
    }

    public final int hashCode() {
        return -1435322318;
    }

    public final String toString() {
        return "Connecting";
    }
}
