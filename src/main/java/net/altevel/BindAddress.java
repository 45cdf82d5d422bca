/*
 * Value type for a local address that a UDP task binds to. The only constructor fixes the port at
 * 2002, so two instances are equal exactly when their addresses are equal.
 */
package net.altevel;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;

public final class BindAddress extends ConnectionType {
    public final InetAddress address;
    public final int port;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BindAddress)) {
            return false;
        }
        BindAddress bindAddress = (BindAddress) obj;
        return Intrinsics.areEqual(this.address, bindAddress.address) && this.port == bindAddress.port;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier combination; Integer.hashCode(port) is the port itself, so
        // an address hash h gives 31h + 2002.
        return (this.address.hashCode() * 31) + Integer.hashCode(this.port);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Bind(address=");
        sb.append(this.address);
        sb.append(", port=");
        sb.append(this.port);
        sb.append(')');
        return sb.toString();
    }

    public BindAddress(InetAddress inetAddress) {
        this.address = inetAddress;
        this.port = 2002;
    }
}
