/*
 * Navigation directions for a single fixed action that always sends callFrom as "splash".
 */
package app.premium;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionPremiumTrialFragmentToLanguageFragment implements NavDirections {
    public final int actionId = R.id.action_premiumTrialFragment_to_languageFragment;

    public final String callFrom = "splash";

    @Override
    public int getActionId() {
        // Reads the field set from the action resource id, which never changes after construction.
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is created on each call and holds only the callFrom string for the
        // destination to parse.
        Bundle bundle = new Bundle();
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionPremiumTrialFragmentToLanguageFragment)) {
            return false;
        }
        ActionPremiumTrialFragmentToLanguageFragment that = (ActionPremiumTrialFragmentToLanguageFragment) object;
        // Only callFrom is checked; as it is constant, every instance equals every other and all
        // share one hash code computed from that string.
        if (!Intrinsics.areEqual(callFrom, that.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ActionPremiumTrialFragmentToLanguageFragment(callFrom=" + callFrom + ')';
    }

    @Override
    public int hashCode() {
        return callFrom.hashCode();
    }
}
