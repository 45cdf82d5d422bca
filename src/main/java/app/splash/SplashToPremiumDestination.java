package app.splash;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.elvizo.transfer.smartswitch.R;

import kotlin.jvm.internal.Intrinsics;

import util.PrefsBoolWriter;

/**
 * Navigation from splash to the onboarding screen, with callFrom "splash".
 */
public final class SplashToPremiumDestination implements NavDirections {

    public final String callFrom;
    public final int actionId;

    public SplashToPremiumDestination() {
        this.callFrom = "splash";
        this.actionId = R.id.action_splashFragment_to_onBoardFragment;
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
        return other instanceof SplashToPremiumDestination && Intrinsics.areEqual(this.callFrom, ((SplashToPremiumDestination) other).callFrom);
    }

    @Override
    public final int hashCode() {
        return this.callFrom.hashCode();
    }

    @Override
    public final String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionSplashFragmentToOnBoardFragment(callFrom="), this.callFrom, ')');
    }
}
