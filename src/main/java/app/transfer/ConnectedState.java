/*
 * Connected connection status carrying the handshake that set it up; two instances are equal
 * exactly when their handshakes are equal, and the hash and text come from the handshake too.
 */
package app.transfer;

import app.proto.Handshake;

public final class ConnectedState extends ConnectionStatus {
    public final Handshake handshake;

    public ConnectedState(Handshake handshake) {
        super();
        // Throws on a null handshake, so hashCode and toString can use the field with no null
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handshake, "handshake");
        this.handshake = handshake;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectedState)) {
            return false;
        }
        ConnectedState other = (ConnectedState) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.handshake, other.handshake)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.handshake.hashCode();
    }

    public final String toString() {
        return "Connected(handshake=" + this.handshake + ")";
    }
}
