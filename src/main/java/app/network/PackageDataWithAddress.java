/*
 * Value holder for a Message together with its receiver and sender addresses. equals compares all
 * three fields with Intrinsics.areEqual, so two null addresses count as equal. The constructor
 * takes the receiver first, while SocketTask.notifyPacketReceived and
 * ConnectionListener.onPacketReceived take the sender first.
 */
package app.network;

import java.net.InetSocketAddress;

import kotlin.jvm.internal.Intrinsics;

public final class PackageDataWithAddress {
    public final InetSocketAddress receiverAddress;
    public final InetSocketAddress senderAddress;
    public final Message data;

    public PackageDataWithAddress(InetSocketAddress receiverAddress,InetSocketAddress senderAddress, Message data) {
        this.receiverAddress = receiverAddress;
        this.senderAddress = senderAddress;
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PackageDataWithAddress)) return false;

        PackageDataWithAddress that = (PackageDataWithAddress) obj;
        return Intrinsics.areEqual(this.receiverAddress, that.receiverAddress) &&
                Intrinsics.areEqual(this.senderAddress, that.senderAddress) &&
                Intrinsics.areEqual(this.data, that.data);
    }

    @Override
    public int hashCode() {
        // Null addresses hash as 0, which keeps the hash consistent with equals. Result is 31 *
        // (31 * r + s) + d; with both addresses null that gives the Message's own hash.
        int result = receiverAddress != null ? receiverAddress.hashCode() : 0;
        result = 31 * result + (senderAddress != null ? senderAddress.hashCode() : 0);
        // data is hashed without a null check, so a null Message throws NullPointerException here.
        result = 31 * result + data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PackageDataWithAddress(receiverAddress=" + receiverAddress +
                ", senderAddress=" + senderAddress +
                ", data=" + data + ')';
    }
}
