package app.splash;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.elvizo.transfer.smartswitch.R;

import kotlin.jvm.internal.Intrinsics;

import util.PrefsBoolWriter;

/**
 * Navigation from splash to the premium trial screen, passing the caller name as callFrom.
 */
public final class AdScreenThreeDestination implements NavDirections {

    public final String callFrom;
    public final int actionId;

    public AdScreenThreeDestination(String callFrom) {
        this.callFrom = callFrom;
        this.actionId = R.id.action_splashFragment_to_premiumTrialFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("callFrom", this.callFrom);
        return result;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof AdScreenThreeDestination && Intrinsics.areEqual(this.callFrom, ((AdScreenThreeDestination) other).callFrom);
    }

    @Override
    public final int hashCode() {
        return this.callFrom.hashCode();
    }

    @Override
    public final String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionSplashFragmentToPremiumTrialFragment(callFrom="), this.callFrom, ')');
    }
}
