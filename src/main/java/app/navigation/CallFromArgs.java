package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments made of the one required string callFrom, kept as feature: the shape of the
 * app's Safe-Args classes, shared by the ones the first commit names but doesn't hold (each keeps its
 * own static fromBundle, which navArgs() looks up).
 */
public class CallFromArgs implements NavArgs {
    public final String feature;
    private final String name;

    protected CallFromArgs(String feature, String name) {
        this.feature = feature;
        this.name = name;
    }

    /** Reads callFrom out of the bundle; a missing key and a null value are rejected with separate messages. */
    protected static String callFrom(Bundle bundle, Class<?> type) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before any read, so the bundle unparcels with the argument class's loader.
        bundle.setClassLoader(type.getClassLoader());
        // getString returns null both for a missing key and for a stored null, so the key is
        // checked first to keep the two errors apart.
        if (!bundle.containsKey("callFrom")) {
            throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("callFrom");
        if (string != null) {
            return string;
        }
        throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
    }

    @Override
    public String toString() {
        return this.name + "(feature=" + this.feature + ')';
    }

    @Override
    public boolean equals(Object object) {
        // Equal only for the same concrete subclass with the same feature. name isn't compared,
        // because each subclass fixes its own.
        return this == object || (object != null && object.getClass() == getClass() && Intrinsics.areEqual(this.feature, ((CallFromArgs) object).feature));
    }

    @Override
    public int hashCode() {
        // Needs a non-null feature, which callFrom guarantees.
        return this.feature.hashCode();
    }
}
