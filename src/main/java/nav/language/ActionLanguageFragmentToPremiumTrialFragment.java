/*
 * Stands for the move from the language screen to the premium-trial destination. actionId picks
 * the route, and getArguments hands over callFrom="splashLang" in a newly built Bundle. The fixed
 * string is the whole identity of the object, so any two instances are equal.
 */
package nav.language;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLanguageFragmentToPremiumTrialFragment
  implements NavDirections
{
  public final String callFrom = "splashLang";
  public final int actionId = R.id.action_languageFragment_to_premiumTrialFragment;

  public final int getActionId()
  {
    return this.actionId;
  }

  public final Bundle getArguments()
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("callFrom", this.callFrom);
    return localBundle;
  }

  public final boolean equals(Object other)
  {
    if (this != other) {
      // The cast is reached only after instanceof succeeds, so it cannot throw ClassCastException.
      return ((other instanceof ActionLanguageFragmentToPremiumTrialFragment)) && (Intrinsics.areEqual(this.callFrom, ((ActionLanguageFragmentToPremiumTrialFragment)other).callFrom));
    }
    return true;
  }

  public final int hashCode()
  {
    return this.callFrom.hashCode();
  }

  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("ActionLanguageFragmentToPremiumTrialFragment(callFrom=");
    localStringBuilder.append(this.callFrom);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
}
