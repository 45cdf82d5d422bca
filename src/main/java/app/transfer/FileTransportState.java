/*
 * Immutable pair of a connection status and a message list, compared and hashed by value over both
 * fields. copy$default builds a new instance in which the fields picked by a bit mask keep their
 * old values and the rest come from the arguments.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileTransportState {
    public final ConnectionStatus connectionStatus;
    public final List messages;

    public FileTransportState(final ConnectionStatus connectionStatus, final List messages) {
        Intrinsics.checkNotNullParameter(connectionStatus, "connectionStatus");
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.connectionStatus = connectionStatus;
        this.messages = messages;
    }

    /**
     * Bit 1 of n keeps the old connectionStatus and bit 2 keeps the old messages; for example n =
     * 2 takes the passed status but reuses the old list, and n = 3 copies both.
     */
    public static FileTransportState copy$default(final FileTransportState fileTransportState, ConnectionStatus connectionStatus, ArrayList list, int n) {
        List messages = list;
        if ((n & 0x1) != 0x0) {
            connectionStatus = fileTransportState.connectionStatus;
        }
        if ((n & 0x2) != 0x0) {
            messages = fileTransportState.messages;
        }
        // Throws NullPointerException when the source instance is null, even if no bit asked for
        // its fields.
        fileTransportState.getClass();
        Intrinsics.checkNotNullParameter(connectionStatus, "connectionStatus");
        Intrinsics.checkNotNullParameter(messages, "messages");
        return new FileTransportState(connectionStatus, messages);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileTransportState)) {
            return false;
        }
        final FileTransportState fileTransportState = (FileTransportState)o;
        if (!Intrinsics.areEqual(this.connectionStatus, fileTransportState.connectionStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messages, fileTransportState.messages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Status hash times 31 plus list hash, over the same two fields that equals compares.
        return this.messages.hashCode() + this.connectionStatus.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "FileTransportActivityState(connectionStatus=" + this.connectionStatus + ", messages=" + this.messages + ")";
    }
}
