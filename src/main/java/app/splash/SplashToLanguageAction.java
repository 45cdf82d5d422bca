/*
 * Navigation direction from the splash screen to the language screen, with callFrom fixed to
 * "splash". getArguments delivers that value in a fresh Bundle under the "callFrom" key. Every
 * instance has the same callFrom and action id, so any two instances are equal and share one hash
 * code.
 */
package app.splash;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import util.PrefsBoolWriter;

public final class SplashToLanguageAction implements NavDirections {

    public final String callFrom;
    public final int actionId;

    public SplashToLanguageAction() {
        this.callFrom = "splash";
        this.actionId = R.id.action_splashFragment_to_languageFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle on each call, so a caller editing it does not change later arguments.
        Bundle result = new Bundle();
        result.putString("callFrom", this.callFrom);
        return result;
    }


    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SplashToLanguageAction)) {
            return false;
        }
        SplashToLanguageAction action = (SplashToLanguageAction)other;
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
        // Builds its text the same way as the all-premium action, with the language prefix.
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionSplashFragmentToLanguageFragment(callFrom="), this.callFrom, ')');
    }

}
