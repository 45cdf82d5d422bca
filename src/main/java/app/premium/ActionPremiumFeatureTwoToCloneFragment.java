package app.premium;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation action from the first premium feature screen to the clone screen. It always passes
 * callFrom set to "Clone".
 */
public final class ActionPremiumFeatureTwoToCloneFragment implements NavDirections {
    public final int actionId = R.id.action_premiumFeatureTwo_to_cloneFragment;

    public final String callFrom = "Clone";

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on every call, so callers can change it without affecting later
        // navigations.
        Bundle bundle = new Bundle();
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionPremiumFeatureTwoToCloneFragment)) {
            return false;
        }
        ActionPremiumFeatureTwoToCloneFragment that = (ActionPremiumFeatureTwoToCloneFragment) object;
        // Equality depends only on callFrom, which is fixed, so all instances compare equal.
        if (!Intrinsics.areEqual(callFrom, that.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ActionPremiumFeatureTwoToCloneFragment(callFrom=" + callFrom + ')';
    }

    @Override
    public int hashCode() {
        return callFrom.hashCode();
    }
}
