/*
 * Typed navigation arguments for the premium review screen: one required, non-null "callFrom"
 * string. fromBundle rebuilds it from a Bundle and rejects a missing key or a null value. Equality
 * and hash code depend only on that string.
 */
package app.premium;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import util.PrefsBoolWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumReviewFragmentArgs implements NavArgs {
  public final String callFrom;

  public PremiumReviewFragmentArgs(String callFrom) {
    this.callFrom = callFrom;
  }

  public static final PremiumReviewFragmentArgs fromBundle(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Sets the class loader before any value is read from the Bundle.
    bundle.setClassLoader(PremiumReviewFragmentArgs.class.getClassLoader());
    String callFrom;
    // Example: a Bundle holding "callFrom" = "splash" gives args with "splash". A Bundle with the
    // key but a null value fails at the check below. An empty Bundle goes to the else branch.
    if (bundle.containsKey("callFrom")) {
      callFrom = bundle.getString("callFrom");
      if (callFrom == null) {
        throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
      }

      return new PremiumReviewFragmentArgs(callFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
    }
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PremiumReviewFragmentArgs)) {
      return false;
    } else if (!Intrinsics.areEqual(callFrom, ((PremiumReviewFragmentArgs) other).callFrom)) {
      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    // Safe from a null dereference only because fromBundle never builds an instance with null; a
    // direct constructor call with null would throw here.
    return callFrom.hashCode();
  }

  public String toString() {
    return PrefsBoolWriter.appendAndClose(new StringBuilder("PremiumReviewFragmentArgs(callFrom="), callFrom, ')');
  }
}
