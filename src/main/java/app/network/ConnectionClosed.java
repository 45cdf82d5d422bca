/*
 * Stateless TaskStatus for a closed connection, used through the shared INSTANCE. Any
 * ConnectionClosed equals any other, and every instance returns the same fixed hash.
 */
package app.network;

public final class ConnectionClosed extends TaskStatus {
    public static final ConnectionClosed INSTANCE = new ConnectionClosed();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            return object instanceof ConnectionClosed;
        }
    }

    @Override
    public int hashCode() {
        return 1787380992;
    }

    @Override
    public String toString() {

        return "ConnectionClosed";
    }

}
