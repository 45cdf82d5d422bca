/*
 * Supplies the Navigation controller with the action id and argument Bundle for the hop from the
 * latest premium screen to the onboarding destination. callFrom is always "splash" and the action
 * id is a constant resource id, both set once in the constructor. Equality and hashing compare
 * callFrom only, and toString labels the object with its class name and callFrom.
 */
package app.premium;

import android.os.Bundle;

import util.PrefsBoolWriter;
import com.elvizo.transfer.smartswitch.R;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionLatestPremiumFragmentToOnBoardFragment implements NavDirections {
    public final int actionId;

    public final String callFrom;

    public ActionLatestPremiumFragmentToOnBoardFragment() {
        this.callFrom = "splash";
        this.actionId = R.id.action_latestPremiumFragment_to_onBoardFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only callFrom travels in the Bundle. The action id reaches the controller separately
        // through getActionId.
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionLatestPremiumFragmentToOnBoardFragment)) {
            return false;
        }
        ActionLatestPremiumFragmentToOnBoardFragment actionLatestPremiumFragmentToOnBoardFragment = (ActionLatestPremiumFragmentToOnBoardFragment) other;
        return Intrinsics.areEqual(this.callFrom, actionLatestPremiumFragmentToOnBoardFragment.callFrom);
    }

    public int hashCode() {
        return this.callFrom.hashCode();
    }

    public String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionLatestPremiumFragmentToOnBoardFragment(callFrom="), this.callFrom, ')');
    }
}
