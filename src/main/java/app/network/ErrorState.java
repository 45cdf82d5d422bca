/*
 * TaskStatus that holds a Throwable. Equality uses Intrinsics.areEqual, which for a Throwable
 * means the same object unless a subclass overrides equals. The hash comes from the throwable.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends TaskStatus {
    public final Throwable throwable;

    public ErrorState(Throwable throwable) {
        super();
        this.throwable = throwable;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ErrorState)) {
            return false;
        } else if (!Intrinsics.areEqual(this.throwable, ((ErrorState) object).throwable)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {

        // A null throwable makes this throw NullPointerException.
        return this.throwable.hashCode();
    }

    @Override
    public String toString() {
        return "Error(throwable=" + this.throwable + ')';
    }

}
