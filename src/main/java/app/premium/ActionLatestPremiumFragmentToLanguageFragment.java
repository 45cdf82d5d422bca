/*
 * Navigation directions for moving from the latest premium screen to the language destination,
 * with callFrom "splash" as the only argument. The constructor fixes both the action resource id
 * and callFrom, so getActionId and getArguments return the same data on every call. equals,
 * hashCode and toString are defined over callFrom only, making any two instances equal.
 */
package app.premium;

import android.os.Bundle;

import util.PrefsBoolWriter;
import com.elvizo.transfer.smartswitch.R;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionLatestPremiumFragmentToLanguageFragment implements NavDirections {
    public final int actionId;

    public final String callFrom;

    public ActionLatestPremiumFragmentToLanguageFragment() {
        this.callFrom = "splash";
        this.actionId = R.id.action_latestPremiumFragment_to_languageFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Builds a fresh Bundle each call that holds only the "callFrom" string. A destination
        // that reads a different key name would not find the value.
        bundle.putString("callFrom", this.callFrom);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionLatestPremiumFragmentToLanguageFragment)) {
            return false;
        }
        ActionLatestPremiumFragmentToLanguageFragment actionLatestPremiumFragmentToLanguageFragment = (ActionLatestPremiumFragmentToLanguageFragment) other;
        return Intrinsics.areEqual(this.callFrom, actionLatestPremiumFragmentToLanguageFragment.callFrom);
    }

    public int hashCode() {
        return this.callFrom.hashCode();
    }

    public String toString() {
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionLatestPremiumFragmentToLanguageFragment(callFrom="), this.callFrom, ')');
    }
}
