/*
 * Holds the callFrom navigation argument for a destination and rebuilds it from the argument
 * Bundle. fromBundle rejects a missing key and a null value with separate IllegalArgumentException
 * messages, so a destination never receives a null callFrom by that path.
 */
package app.premium;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class TrialArgs implements NavArgs {
    public final String callFrom;

    public TrialArgs(String str) {
        this.callFrom = str;
    }

    public static final TrialArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle gets this class's loader before any of its values are read.
        bundle.setClassLoader(TrialArgs.class.getClassLoader());
        if (!bundle.containsKey("callFrom")) {
            throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("callFrom");
        // Reached only with a non-null string, so instances made by fromBundle always hold a
        // value.
        if (string != null) {
            return new TrialArgs(string);
        }
        throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
    }

    @Override
    public String toString() {
        // The printed label is PremiumTrialFragmentArgs, not the class name, so logs show that
        // label.
        return "PremiumTrialFragmentArgs(callFrom=" + this.callFrom + ')';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrialArgs)) {
            return false;
        }
        TrialArgs trialArgs = (TrialArgs) object;
        if (!Intrinsics.areEqual(this.callFrom, trialArgs.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException for an instance constructed directly with null, since the
        // null check lives only in fromBundle.
        return this.callFrom.hashCode();
    }
}
