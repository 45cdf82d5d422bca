/*
 * Transfer event that carries a non-null error message. Equality, hash and toString all come from
 * msg alone, so two errors with the same text are equal.
 */
package app.transfer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorEvent extends TransferEvent {
    public final String msg;

    public ErrorEvent(String str) {
        super();
        Intrinsics.checkNotNullParameter(str, "msg");
        this.msg = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.msg, ((ErrorEvent) obj).msg);
    }

    @Override
    public final int hashCode() {
        return this.msg.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(msg=" + this.msg + ')';
    }
}
