/*
 * Describes the navigation action from onboarding to the all-premium screen. getActionId returns
 * the fixed action resource id. getArguments puts the callFrom value "PremOnBoard" into a Bundle
 * under the key "callFrom". equals and hashCode depend only on callFrom, and that value is fixed,
 * so every instance compares equal.
 */
package app.onboarding;

import android.os.Bundle;

import com.elvizo.transfer.smartswitch.R;

import androidx.navigation.NavDirections;

import util.PrefsBoolWriter;

public final class ActionOnBoardToAllPremium implements NavDirections {
   public final int actionId;
   public final String callFrom;

   public ActionOnBoardToAllPremium() {
      this.callFrom = "PremOnBoard";
      this.actionId = R.id.action_onBoardFragment_to_allPremiumFragment;
   }

   @Override
   public final int getActionId() {
      return this.actionId;
   }

   @Override
   public final Bundle getArguments() {
      // Each call builds a new Bundle, so changing one caller's copy leaves the others untouched.
      Bundle arguments = new Bundle();
      arguments.putString("callFrom", this.callFrom);
      return arguments;
   }

   @Override
   public String toString() {
      return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionOnBoardFragmentToAllPremiumFragment(callFrom="), this.callFrom, ')');
   }

   @Override
   public int hashCode() {
      return this.callFrom.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionOnBoardToAllPremium)) {
         return false;
      } else {
    	  ActionOnBoardToAllPremium action = (ActionOnBoardToAllPremium)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.callFrom, action.callFrom);
      }
   }
}
