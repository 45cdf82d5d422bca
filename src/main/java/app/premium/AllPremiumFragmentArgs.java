/*
 * Holds the callFrom navigation argument for a destination and rebuilds it from the argument
 * Bundle. fromBundle requires the key to be present and non-null, so the destination either gets a
 * usable string or fails at once with an IllegalArgumentException.
 */
package app.premium;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class AllPremiumFragmentArgs implements NavArgs {
    public final String callFrom;

    public AllPremiumFragmentArgs(String str) {
        this.callFrom = str;
    }

    public static final AllPremiumFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Gives the bundle this class's loader before any value is read from it.
        bundle.setClassLoader(AllPremiumFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null raise different messages, so a crash log shows
        // which of the two cases happened.
        if (!bundle.containsKey("callFrom")) {
            throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("callFrom");
        // Only a non-null string reaches the constructor here, so instances built through
        // fromBundle always hold a value.
        if (string != null) {
            return new AllPremiumFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
    }

    @Override
    public String toString() {
        return "AllPremiumFragmentArgs(callFrom=" + this.callFrom + ')';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AllPremiumFragmentArgs)) {
            return false;
        }
        AllPremiumFragmentArgs allPremiumFragmentArgs = (AllPremiumFragmentArgs) object;
        if (!Intrinsics.areEqual(this.callFrom, allPremiumFragmentArgs.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException for an instance constructed directly with null, because only
        // fromBundle checks for null.
        return this.callFrom.hashCode();
    }
}
