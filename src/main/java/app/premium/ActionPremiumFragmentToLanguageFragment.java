/*
 * Navigation directions from the premium screen to the language destination, passing callFrom
 * "splash". getActionId and getArguments expose the two values fixed in the constructor. Value
 * equality, hashing and the string form use callFrom only, so all instances compare equal and
 * share one hash.
 */
package app.premium;

import android.os.Bundle;

import util.PrefsBoolWriter;
import com.elvizo.transfer.smartswitch.R;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionPremiumFragmentToLanguageFragment implements NavDirections {
    public final int actionId;

    public final String callFrom;

    public ActionPremiumFragmentToLanguageFragment() {
        this.callFrom = "splash";
        this.actionId = R.id.action_premiumFragment_to_languageFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Fresh Bundle on each call; the action id is not put in it and is read through
        // getActionId instead.
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionPremiumFragmentToLanguageFragment)) {
            return false;
        }
        ActionPremiumFragmentToLanguageFragment actionPremiumFragmentToLanguageFragment = (ActionPremiumFragmentToLanguageFragment) other;
        return Intrinsics.areEqual(this.callFrom, actionPremiumFragmentToLanguageFragment.callFrom);
    }

    public int hashCode() {
        return this.callFrom.hashCode();
    }

    public String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionPremiumFragmentToLanguageFragment(callFrom="), this.callFrom, ')');
    }
}
