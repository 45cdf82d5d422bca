package app.premium;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation action from the first premium feature screen to the language screen, with callFrom
 * set to "splash".
 */
public final class ActionPremiumFeatureTwoToLanguageFragment implements NavDirections {
    public final int actionId = R.id.action_premiumFeatureTwo_to_languageFragment;

    public final String callFrom = "splash";

    @Override
    public int getActionId() {
        // Returns the resource id directly rather than the field. Both hold the same value.
        return R.id.action_premiumFeatureTwo_to_languageFragment;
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
        if (!(object instanceof ActionPremiumFeatureTwoToLanguageFragment)) {
            return false;
        }
        ActionPremiumFeatureTwoToLanguageFragment that = (ActionPremiumFeatureTwoToLanguageFragment) object;
        // The only field compared is a constant, so any two instances are equal.
        if (!Intrinsics.areEqual(callFrom, that.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ActionPremiumFeatureTwoToLanguageFragment(callFrom=" + callFrom + ')';
    }

    @Override
    public int hashCode() {
        return callFrom.hashCode();
    }
}
