/*
 * Typed holder for the callFrom navigation argument of the premium destination. fromBundle is the
 * checked way to read it from a Bundle: the "callFrom" key must be present and map to a non-null
 * string, or IllegalArgumentException is thrown with a message naming which rule failed. equals,
 * hashCode and toString depend only on callFrom.
 */
package app.premium;

import android.os.Bundle;

import util.PrefsBoolWriter;
import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumFragmentArgs implements NavArgs {
    public final String callFrom;

    public PremiumFragmentArgs(String callFrom) {
        this.callFrom = callFrom;
    }

    public static final PremiumFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(PremiumFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("callFrom")) {
            String string = bundle.getString("callFrom");
            // Reached when the key exists. A stored null fails with the non-null message rather
            // than producing an instance.
            if (string != null) {
                return new PremiumFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
        }
        // An empty Bundle, or one without "callFrom", ends here because no default value exists.
        throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumFragmentArgs)) {
            return false;
        }
        PremiumFragmentArgs premiumFragmentArgs = (PremiumFragmentArgs) other;
        return Intrinsics.areEqual(this.callFrom, premiumFragmentArgs.callFrom);
    }

    public int hashCode() {
        return this.callFrom.hashCode();
    }

    public String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("PremiumFragmentArgs(callFrom="), this.callFrom, ')');
    }
}
