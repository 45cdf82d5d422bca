/*
 * Carries the one required callFrom string given to the language screen. fromBundle rebuilds it
 * from navigation arguments and rejects bad input with IllegalArgumentException. Equality, hash
 * and text form depend only on callFrom.
 */
package nav.language;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageFragmentArgs
  implements NavArgs
{
  public final String callFrom;
  
  public LanguageFragmentArgs(String callFrom)
  {
    this.callFrom = callFrom;
  }
  
  public static final LanguageFragmentArgs fromBundle(Bundle bundle)
  {
    // The class loader is set before any read so that values inside the bundle are resolved with
    // this class's loader.
    bundle.setClassLoader(LanguageFragmentArgs.class.getClassLoader());
    // A missing key and a key present with a null value are handled separately. An empty bundle
    // fails here, {callFrom=null} fails at the next check, and {callFrom="splash"} yields args
    // holding "splash".
    if (!bundle.containsKey("callFrom")) {
      throw new IllegalArgumentException("Required argument \"callFrom\" is missing and does not have an android:defaultValue");
    }
    String callFrom = bundle.getString("callFrom");
    if (callFrom == null) {
      throw new IllegalArgumentException("Argument \"callFrom\" is marked as non-null but was passed a null value.");
    }
    return new LanguageFragmentArgs(callFrom);
  }
  
  public final boolean equals(Object other)
  {
    if (this != other)
    {
      if (!(other instanceof LanguageFragmentArgs)) {
        return false;
      }
      LanguageFragmentArgs otherArgs = (LanguageFragmentArgs)other;
      if (!Intrinsics.areEqual(this.callFrom, otherArgs.callFrom)) {
        return false;
      }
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
    localStringBuilder.append("LanguageFragmentArgs(callFrom=");
    localStringBuilder.append(this.callFrom);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
}
