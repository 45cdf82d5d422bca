/*
 * Navigation directions from the premium review screen to the onboarding screen, carrying one
 * string argument under the key "callFrom" that is always "splash". Equality and hash code depend
 * only on that string, so any two instances compare equal.
 */
package app.premium;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import util.PrefsBoolWriter;
import com.elvizo.transfer.smartswitch.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionPremiumReviewFragmentToOnBoardFragment implements NavDirections {
  public final int actionId;

  public final String callFrom;

  public ActionPremiumReviewFragmentToOnBoardFragment() {
    callFrom = "splash";
    // The action id is the only field that differs from the language direction, and equals ignores
    // it.
    actionId = R.id.action_premiumReviewFragment_to_onBoardFragment;
  }

  public int getActionId() {
    return actionId;
  }

  public Bundle getArguments() {
    // A new Bundle is built on each call, so a caller can change the returned Bundle without
    // affecting this object.
    Bundle bundle = new Bundle();
    bundle.putString("callFrom", callFrom);
    return bundle;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ActionPremiumReviewFragmentToOnBoardFragment)) {
      return false;
    } else if (!Intrinsics.areEqual(callFrom, ((ActionPremiumReviewFragmentToOnBoardFragment) other).callFrom)) {
      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    return callFrom.hashCode();
  }

  public String toString() {
    return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionPremiumReviewFragmentToOnBoardFragment(callFrom="), callFrom, ')');
  }
}
