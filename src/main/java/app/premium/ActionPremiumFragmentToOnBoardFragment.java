/*
 * Navigation directions from the premium screen to the onboarding destination. callFrom is fixed
 * to "splash" and the action resource id to the matching action, both in the constructor.
 * getArguments exposes callFrom to the destination, while equals, hashCode and toString look at
 * callFrom only, so any two instances are equal.
 */
package app.premium;

import android.os.Bundle;

import util.PrefsBoolWriter;
import com.elvizo.transfer.smartswitch.R;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionPremiumFragmentToOnBoardFragment implements NavDirections {
    public final int actionId;

    public final String callFrom;

    public ActionPremiumFragmentToOnBoardFragment() {
        this.callFrom = "splash";
        this.actionId = R.id.action_premiumFragment_to_onBoardFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each call returns a newly built Bundle that holds just the "callFrom" entry under that
        // exact key.
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionPremiumFragmentToOnBoardFragment)) {
            return false;
        }
        ActionPremiumFragmentToOnBoardFragment actionPremiumFragmentToOnBoardFragment = (ActionPremiumFragmentToOnBoardFragment) other;
        return Intrinsics.areEqual(this.callFrom, actionPremiumFragmentToOnBoardFragment.callFrom);
    }

    public int hashCode() {
        return this.callFrom.hashCode();
    }

    public String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionPremiumFragmentToOnBoardFragment(callFrom="), this.callFrom, ')');
    }
}
