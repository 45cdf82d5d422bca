/*
 * Navigation directions from the premium review screen to the clone screen, carrying one string
 * argument under the key "callFrom" that is always "Clone". Equality and hash code depend only on
 * that string, so any two instances compare equal.
 */
package app.premium;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import util.PrefsBoolWriter;
import com.elvizo.transfer.smartswitch.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionPremiumReviewFragmentToCloneFragment implements NavDirections {
  public final int actionId;

  public final String callFrom;

  public ActionPremiumReviewFragmentToCloneFragment() {
    // Fixed at construction and never reassigned; the action id does not take part in equals or
    // hashCode.
    callFrom = "Clone";
    actionId = R.id.action_premiumReviewFragment_to_cloneFragment;
  }

  public int getActionId() {
    return actionId;
  }

  public Bundle getArguments() {
    // A new Bundle is built on each call, so a caller can change the returned Bundle without
    // affecting this object or later calls.
    Bundle bundle = new Bundle();
    bundle.putString("callFrom", callFrom);
    return bundle;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ActionPremiumReviewFragmentToCloneFragment)) {
      return false;
    } else if (!Intrinsics.areEqual(callFrom, ((ActionPremiumReviewFragmentToCloneFragment) other).callFrom)) {
      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    return callFrom.hashCode();
  }

  public String toString() {
    // Produces "ActionPremiumReviewFragmentToCloneFragment(callFrom=Clone)".
    return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionPremiumReviewFragmentToCloneFragment(callFrom="), callFrom, ')');
  }
}
