package app.premium;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of PremiumFeatureTwo: feature is the entry point, passed as callFrom.
 */
public final class PremiumFeatureTwoArgs implements NavArgs {
    public final String feature;

    public PremiumFeatureTwoArgs(String str) {
        this.feature = str;
    }

    public static final PremiumFeatureTwoArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before reading, which is the usual step before unparcelling Bundle
        // contents.
        bundle.setClassLoader(PremiumFeatureTwoArgs.class.getClassLoader());
        // A missing key and a key whose value is null are rejected with separate messages. There
        // is no default value.
        if (!bundle.containsKey("callFrom")) {
            throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("callFrom");
        if (string != null) {
            return new PremiumFeatureTwoArgs(string);
        }
        throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
    }

    @Override
    public String toString() {
        // The label says PremiumTrialFragmentArgs, not the class name, so log searches must use
        // that text.
        return "PremiumFeatureTwoArgs(feature=" + this.feature + ')';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PremiumFeatureTwoArgs)) {
            return false;
        }
        PremiumFeatureTwoArgs trialArgs = (PremiumFeatureTwoArgs) object;
        if (!Intrinsics.areEqual(this.feature, trialArgs.feature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.feature.hashCode();
    }
}
