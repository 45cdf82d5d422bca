package app.premium;

import android.os.Bundle;

import app.navigation.CallFromArgs;

/**
 * Navigation arguments of PremiumFeatureTwo: feature is the entry point, passed as callFrom.
 */
public final class PremiumFeatureTwoArgs extends CallFromArgs {

    public PremiumFeatureTwoArgs(String str) {
        super(str, "PremiumFeatureTwoArgs");
    }

    public static final PremiumFeatureTwoArgs fromBundle(Bundle bundle) {
        // Throws IllegalArgumentException when callFrom is missing or null. navArgs() finds this
        // static method by name.
        return new PremiumFeatureTwoArgs(callFrom(bundle, PremiumFeatureTwoArgs.class));
    }
}
