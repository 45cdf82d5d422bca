/*
 * Navigation directions from the drawer to the language screen. Every instance carries callFrom
 * set to "dashboard" and the matching action id from R. The argument bundle holds only that string
 * under the "callFrom" key. equals and hashCode use callFrom alone, so any two instances compare
 * equal. actionId is left out of both because the constructor always sets the same value.
 */
package app.drawer;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.elvizo.transfer.smartswitch.R;

import kotlin.jvm.internal.Intrinsics;

import util.PrefsBoolWriter;

public final class DrawerToLanguageAction implements NavDirections {
    public final String callFrom;

    public final int actionId;

    public DrawerToLanguageAction() {
        callFrom = "dashboard";
        actionId = R.id.action_drawerFragment_to_languageFragment;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so callers can change it without affecting later
        // calls.
        Bundle result = new Bundle();
        result.putString("callFrom", callFrom);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DrawerToLanguageAction)) {
            return false;
        }
        DrawerToLanguageAction that = (DrawerToLanguageAction) object;
        // Intrinsics.areEqual also treats two null values as equal, although the constructor never
        // leaves callFrom null.
        if (!Intrinsics.areEqual(callFrom, that.callFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return callFrom.hashCode();
    }

    @Override
    public final String toString() {
        // Hands the prefix builder, callFrom and a closing ')' to PrefsBoolWriter.appendAndClose
        // to build the text.
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionDrawerFragmentToLanguageFragment(callFrom="), callFrom, ')');
    }
}
