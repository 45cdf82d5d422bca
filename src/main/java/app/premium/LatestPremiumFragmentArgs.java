/*
 * Typed holder for the callFrom navigation argument of the latest premium destination. fromBundle
 * builds it from a delivered Bundle and demands a "callFrom" key holding a non-null string,
 * throwing IllegalArgumentException otherwise. An instance built by that path therefore always
 * holds a non-null callFrom. Equality, hashing and toString use callFrom alone.
 */
package app.premium;

import android.os.Bundle;

import util.PrefsBoolWriter;
import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class LatestPremiumFragmentArgs implements NavArgs {
    public final String callFrom;

    public LatestPremiumFragmentArgs(String callFrom) {
        this.callFrom = callFrom;
    }

    public static final LatestPremiumFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the Bundle unparcels its contents with this
        // app's classes.
        bundle.setClassLoader(LatestPremiumFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("callFrom")) {
            String string = bundle.getString("callFrom");
            // A key that is present but mapped to null, as after putString("callFrom", null),
            // passes containsKey and fails here with the non-null message.
            if (string != null) {
                return new LatestPremiumFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
        }
        // An empty Bundle ends here, because the argument has no default value to fall back on.
        throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LatestPremiumFragmentArgs)) {
            return false;
        }
        LatestPremiumFragmentArgs latestPremiumFragmentArgs = (LatestPremiumFragmentArgs) other;
        return Intrinsics.areEqual(this.callFrom, latestPremiumFragmentArgs.callFrom);
    }

    public int hashCode() {
        return this.callFrom.hashCode();
    }

    public String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("LatestPremiumFragmentArgs(callFrom="), this.callFrom, ')');
    }
}
