/*
 * TaskStatus that marks a connection as active and holds its Netty Channel. Two instances are
 * equal when their channels match under Intrinsics.areEqual. The hash is taken from the channel,
 * so equal values share a hash.
 */
package app.network;

import io.netty.channel.Channel;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionActive extends TaskStatus {
    public final Channel channel;

    public ConnectionActive(Channel channel) {
        super();
        this.channel = channel;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ConnectionActive)) {
            return false;
        } else if (!Intrinsics.areEqual(this.channel, ((ConnectionActive) object).channel)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {

        // A null channel makes this throw NullPointerException, even though equals accepts it.
        return this.channel.hashCode();
    }

    @Override
    public String toString() {
        return "ConnectionActive(channel=" + this.channel + ')';
    }

}
