/*
 * Navigation directions from the premium screen to the clone destination. The constructor fixes
 * the action resource id and callFrom "Clone" with a capital C; areEqual compares that string
 * case-sensitively. getArguments turns callFrom into the destination's argument Bundle. Since both
 * fields are constant, every instance is equal to every other, with a hash taken from callFrom.
 */
package app.premium;

import android.os.Bundle;

import util.PrefsBoolWriter;
import com.elvizo.transfer.smartswitch.R;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionPremiumFragmentToCloneFragment implements NavDirections {

    public final int actionId;

    public final String callFrom;

    public ActionPremiumFragmentToCloneFragment() {
        this.callFrom = "Clone";
        this.actionId = R.id.action_premiumFragment_to_cloneFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new Bundle per call under the "callFrom" key. The destination must read the same key
        // to see where navigation came from.
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionPremiumFragmentToCloneFragment)) {
            return false;
        }
        ActionPremiumFragmentToCloneFragment actionPremiumFragmentToCloneFragment = (ActionPremiumFragmentToCloneFragment) other;
        return Intrinsics.areEqual(this.callFrom, actionPremiumFragmentToCloneFragment.callFrom);
    }

    public int hashCode() {
        return this.callFrom.hashCode();
    }

    public String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionPremiumFragmentToCloneFragment(callFrom="), this.callFrom, ')');
    }
}
