/*
 * Navigation direction from the splash screen to the all-premium screen, carrying a callFrom
 * string. getArguments puts callFrom into a new Bundle under "callFrom" on each call. Equality and
 * hash depend only on callFrom, since every instance has the same action id.
 */
package app.splash;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import util.PrefsBoolWriter;

public final class SplashToAllPremiumAction implements NavDirections {

    public final String callFrom;
    public final int actionId;

    /**
     * callFrom must not be null, because hashCode calls its hashCode directly.
     */
    public SplashToAllPremiumAction(String callFrom) {
        this.callFrom = callFrom;
        this.actionId = R.id.action_splashFragment_to_allPremiumFragment;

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
        if (!(other instanceof SplashToAllPremiumAction)) {
            return false;
        }
        final SplashToAllPremiumAction action = (SplashToAllPremiumAction)other;
        if (!Intrinsics.areEqual(this.callFrom, action.callFrom)) {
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
        // Builds the text by passing the "ActionSplashFragmentToAllPremiumFragment(callFrom="
        // prefix, callFrom and a closing parenthesis to PrefsBoolWriter.appendAndClose.
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionSplashFragmentToAllPremiumFragment(callFrom="), this.callFrom, ')');
    }

}
