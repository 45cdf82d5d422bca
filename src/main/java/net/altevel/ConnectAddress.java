/*
 * Value type for a remote address that a UDP task connects its channel to. The port is always 2002
 * from the only constructor, and equality and hashing use both address and port.
 */
package net.altevel;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;

public final class ConnectAddress extends ConnectionType {
    public final InetAddress address;
    public final int port;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectAddress)) {
            return false;
        }
        ConnectAddress connectAddress = (ConnectAddress) obj;
        return Intrinsics.areEqual(this.address, connectAddress.address) && this.port == connectAddress.port;
    }

    public int hashCode() {
        // Combines the fields as 31 × address hash + port; with the fixed port this is 31h + 2002
        // for an address hash h.
        return (this.address.hashCode() * 31) + Integer.hashCode(this.port);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Connect(address=");
        sb.append(this.address);
        sb.append(", port=");
        sb.append(this.port);
        sb.append(')');
        return sb.toString();
    }

    public ConnectAddress(InetAddress inetAddress) {
        this.address = inetAddress;
        this.port = 2002;
    }
}
