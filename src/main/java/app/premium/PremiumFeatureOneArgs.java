package app.premium;

import android.os.Bundle;

import app.navigation.CallFromArgs;

/**
 * Navigation arguments of PremiumFeatureOne: feature is the entry point, passed as callFrom.
 */
public final class PremiumFeatureOneArgs extends CallFromArgs {

    public PremiumFeatureOneArgs(String str) {
        super(str, "PremiumFeatureOneArgs");
    }

    public static final PremiumFeatureOneArgs fromBundle(Bundle bundle) {
        // Throws IllegalArgumentException when callFrom is missing or null. navArgs() finds this
        // static method by name.
        return new PremiumFeatureOneArgs(callFrom(bundle, PremiumFeatureOneArgs.class));
    }
}
