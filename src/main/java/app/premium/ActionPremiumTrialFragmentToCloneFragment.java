/*
 * Navigation directions for one fixed action, always carrying callFrom set to "Clone".
 */
package app.premium;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionPremiumTrialFragmentToCloneFragment implements NavDirections {
    /**
     * Returned by getActionId, so this field is the single source of the action id for this class.
     */
    public final int actionId = R.id.action_premiumTrialFragment_to_cloneFragment;

    public final String callFrom = "Clone";

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        // Fresh per call; holds only callFrom under the key the destination expects, so later
        // edits by a caller stay local.
        Bundle bundle = new Bundle();
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionPremiumTrialFragmentToCloneFragment)) {
            return false;
        }
        ActionPremiumTrialFragmentToCloneFragment that = (ActionPremiumTrialFragmentToCloneFragment) object;
        // Equality is decided by callFrom alone, which never changes, so instances are
        // interchangeable; hashCode follows the same field.
        if (!Intrinsics.areEqual(callFrom, that.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ActionPremiumTrialFragmentToCloneFragment(callFrom=" + callFrom + ')';
    }

    @Override
    public int hashCode() {
        return callFrom.hashCode();
    }
}
