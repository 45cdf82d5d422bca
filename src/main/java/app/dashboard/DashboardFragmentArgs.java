/*
 * Typed navigation arguments for the dashboard, holding one string, callFrom. fromBundle is the
 * checked way in. It rejects a bundle with no "callFrom" key, and one whose key maps to null, each
 * with its own IllegalArgumentException. So an instance built through it always has a non-null
 * callFrom, which hashCode relies on.
 */
package app.dashboard;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import util.PrefsBoolWriter;

public final class DashboardFragmentArgs implements NavArgs {
    public final String callFrom;

    public DashboardFragmentArgs(String callFrom) {
        this.callFrom = callFrom;
    }

    public static final DashboardFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read, so values in the bundle unparcel with the app's
        // classes.
        bundle.setClassLoader(DashboardFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("callFrom")) {
            throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("callFrom");
        if (string != null) {
            return new DashboardFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardFragmentArgs)) {
            return false;
        }
        DashboardFragmentArgs dashboardFragmentArgs = (DashboardFragmentArgs) obj;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.callFrom, dashboardFragmentArgs.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.callFrom.hashCode();
    }

    @Override
    public final String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("DashboardFragmentArgs(callFrom="), this.callFrom, ')');
    }
}
