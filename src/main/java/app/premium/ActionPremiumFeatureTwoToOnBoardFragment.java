package app.premium;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation action from the first premium feature screen to onboarding, with callFrom set to
 * "splash".
 */
public final class ActionPremiumFeatureTwoToOnBoardFragment implements NavDirections {
    public final int actionId = R.id.action_premiumFeatureTwo_to_onBoardFragment;

    public final String callFrom = "splash";

    @Override
    public int getActionId() {
        // Returns the resource id directly, which is the same value as actionId.
        return R.id.action_premiumFeatureTwo_to_onBoardFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionPremiumFeatureTwoToOnBoardFragment)) {
            return false;
        }
        ActionPremiumFeatureTwoToOnBoardFragment that = (ActionPremiumFeatureTwoToOnBoardFragment) object;
        // Compares only the constant callFrom, so all instances are equal.
        if (!Intrinsics.areEqual(callFrom, that.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ActionPremiumFeatureTwoToOnBoardFragment(callFrom=" + callFrom + ')';
    }

    @Override
    public int hashCode() {
        return callFrom.hashCode();
    }
}
