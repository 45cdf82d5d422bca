/*
 * Describes one navigation hop for the AndroidX Navigation controller. getActionId hands back the
 * action resource id, and getArguments packs callFrom into a Bundle for the target destination.
 * Both fields are final and set to constants in the constructor, so every instance carries the
 * same id and the value "Clone". equals, hashCode and toString depend on callFrom alone, which
 * makes any two instances equal.
 */
package app.premium;

import android.os.Bundle;

import util.PrefsBoolWriter;
import com.elvizo.transfer.smartswitch.R;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionLatestPremiumFragmentToCloneFragment implements NavDirections {
    public final int actionId;

    public final String callFrom;

    public ActionLatestPremiumFragmentToCloneFragment() {
        this.callFrom = "Clone";
        this.actionId = R.id.action_latestPremiumFragment_to_cloneFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The "callFrom" key must match the key the receiving destination reads. A new Bundle is
        // built on each call, so changing one returned Bundle does not affect the next.
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionLatestPremiumFragmentToCloneFragment)) {
            return false;
        }
        ActionLatestPremiumFragmentToCloneFragment actionLatestPremiumFragmentToCloneFragment = (ActionLatestPremiumFragmentToCloneFragment) other;
        return Intrinsics.areEqual(this.callFrom, actionLatestPremiumFragmentToCloneFragment.callFrom);
    }

    public int hashCode() {
        return this.callFrom.hashCode();
    }

    public String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionLatestPremiumFragmentToCloneFragment(callFrom="), this.callFrom, ')');
    }
}
