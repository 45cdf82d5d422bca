/*
 * Navigation directions for one fixed action that always passes a callFrom argument of "Clone" to
 * the destination.
 */
package app.premium;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionAllPremiumFragmentToCloneFragment implements NavDirections {
    /**
     * Same constant that getActionId returns; the method reads the resource id directly, so
     * changing this field alone changes nothing.
     */
    public final int actionId = R.id.action_allPremiumFragment_to_cloneFragment;

    public final String callFrom = "Clone";

    @Override
    public int getActionId() {
        return R.id.action_allPremiumFragment_to_cloneFragment;
    }

    @Override
    public Bundle getArguments() {
        // A fresh Bundle is made on every call, so a caller that edits it cannot affect later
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
        if (!(object instanceof ActionAllPremiumFragmentToCloneFragment)) {
            return false;
        }
        ActionAllPremiumFragmentToCloneFragment that = (ActionAllPremiumFragmentToCloneFragment) object;
        // Equality depends only on callFrom, which is fixed, so any two instances compare equal;
        // hashCode hashes the same field to stay consistent with this.
        if (!Intrinsics.areEqual(callFrom, that.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ActionAllPremiumFragmentToCloneFragment(callFrom=" + callFrom + ')';
    }

    @Override
    public int hashCode() {
        return callFrom.hashCode();
    }
}
