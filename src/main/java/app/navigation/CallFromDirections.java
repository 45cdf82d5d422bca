package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

/**
 * A navigation action whose one argument is the string callFrom: the shape of the app's Safe-Args
 * actions, shared by the ones the first commit names but doesn't hold (each passes its action id,
 * its callFrom and its Safe-Args name).
 */
public class CallFromDirections implements NavDirections {

    public final String callFrom;
    public final int actionId;
    private final String name;

    protected CallFromDirections(int actionId, String callFrom, String name) {
        this.actionId = actionId;
        this.callFrom = callFrom;
        this.name = name;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The key must stay "callFrom", the key CallFromArgs.callFrom reads on the receiving side.
        result.putString("callFrom", this.callFrom);
        return result;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Requires the same concrete class and the same callFrom. actionId and name aren't
        // compared, because each subclass fixes both.
        return other != null && other.getClass() == getClass() && Intrinsics.areEqual(this.callFrom, ((CallFromDirections) other).callFrom);
    }

    @Override
    public final int hashCode() {
        // callFrom must be non-null. Every subclass shown passes a literal.
        return this.callFrom.hashCode();
    }

    @Override
    public final String toString() {
        return this.name + "(callFrom=" + this.callFrom + ')';
    }
}
