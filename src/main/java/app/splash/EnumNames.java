/*
 * Holds unrelated static helpers with no state. These cover small arithmetic and string-building
 * shortcuts, iterators over fixed provider lists, zero-flag null checks and SharedPreferences
 * writers. They also map 1-based int codes to constant names, booleans and indexes. Name lookups
 * return the text "null" for unknown codes, whereas the boolean and index lookups and
 * toDeviceTypeName end in NullPointerException.
 */
package app.splash;

import android.content.SharedPreferences;
import android.view.View;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import async.Provider;
import asyncandroid.AndroidProvider;
import asyncandroid.AndroidRoutingProvider;
import asyncinternal.RoutingProvider;
import coroutines.ContextElement;
import flags.BooleanSource;
import ordinals.OrdinalValues;
import kotlin.jvm.internal.Intrinsics;

public abstract class EnumNames {
    /**
     * Moves value relative to origin, scales it, then shifts it: value 5, origin 1, scale 2,
     * offset 3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static final float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Int arithmetic wraps on overflow, so large inputs can turn negative instead of failing; seed
     * 1 and multiplier 31 on "a" (hash 97) give 98 * 31 = 3038.
     */
    public static final int hashMix(String text, int seed, int multiplier) {
        return (seed + text.hashCode()) * multiplier;
    }

    /**
     * capacity only presizes the builder and does not limit the length; expression is the text the
     * not-null check reports if it fails.
     */
    public static final String buildNonNullString(int capacity, String text, String expression) {
        String result = new StringBuilder(capacity).append(text).toString();
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    /**
     * Uses the runtime class, so an Integer argument gives "java.lang.Integer" followed by suffix.
     */
    public static final String classNameWith(Number number, String suffix) {
        return number.getClass().getName().concat(suffix);
    }

    /**
     * A null first argument makes the StringBuilder constructor throw NullPointerException, while
     * a null later part is appended as "null".
     */
    public static final String concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * Appends to the caller's builder, so its contents change as well as being returned as text;
     * builder "n=" with 5 and "," gives "n=5,".
     */
    public static final String appendLong(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * A throwable without a message appends the text "null".
     */
    public static final String appendMessage(Throwable error, StringBuilder builder) {
        return builder.append(error.getMessage()).toString();
    }

    public static final StringBuilder buildLongString(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static final StringBuilder concatStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }


    /**
     * Returns an iterator over a fixed one-element list holding a new AndroidProvider; any
     * Throwable while building it is rethrown as ServiceConfigurationError with the same message
     * and cause.
     */
    public static final Iterator loadProviders() {
        try {
            return Arrays.asList(new Provider[]{
                    new AndroidProvider(),
            }).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * A zero n marks the missing value. The NullPointerException message is built from name and "
     * must not be null", and Intrinsics.T receives the Intrinsics class name and the exception
     * before the throw. Any non-zero n returns quietly.
     */
    public static final void checkNotNull(int n, String name) {
        if (n == 0) {
            final NullPointerException ex = new NullPointerException(com.google.android.gms.internal.mlkit_vision_barcode.a_2.i(name, " must not be null"));
            Intrinsics.T(Intrinsics.class.getName(), ex);
            throw ex;
        }
    }

    /**
     * Only code 1 has a name; every other code gives the text "null", not a null reference.
     */
    public static final String toErrorName(int errorCode) {
        return errorCode == 1 ? "ERROR" : "null";
    }

    public static final int[] createValues() {
        return OrdinalValues.range(8);
    }

    /**
     * The not-null check throws before any edit; apply() updates the in-memory preferences at once
     * and writes to disk in the background without reporting failure.
     */
    public static void putIntPref(SharedPreferences sharedPref, String name, int value) {
        Intrinsics.checkNotNull(sharedPref);
        sharedPref.edit().putInt(name, value).apply();
    }

    public static void putStringPref(SharedPreferences sharedPref, String name, String value) {
        Intrinsics.checkNotNull(sharedPref);
        sharedPref.edit().putString(name, value).apply();
    }

    /**
     * Passes only for null; any non-null view throws ClassCastException.
     */
    public static void checkViewAbsent(View view) {
        if (view != null) {
            throw new ClassCastException();
        }
    }

    public static void checkContinuationAbsent(ContextElement completion) {
        if (completion != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Checks the boxed value before unboxing, so a null from source throws with message as the
     * described expression rather than a bare unboxing error.
     */
    public static boolean getChecked(BooleanSource source, int n, String message) {
        final Boolean value = source.getBoolean(n);
        Intrinsics.checkNotNullExpressionValue(value, message);
        return value;
    }

    /**
     * Only codes 4 and 6 count as terminal; 5 and every other value return false.
     */
    public static final boolean isTerminalState(int state) {
        return state == 6 || state == 4;
    }

    /**
     * Codes 1 to 8 map to names, for example 4 gives "LEFT" and 8 gives "BASELINE"; 0, negatives
     * and anything above 8 give the text "null".
     */
    public static final String toConstraintName(int n) {
        switch (n) {
            default: {
                return "null";
            }
            case 1: {
                return "UNKNOWN";
            }
            case 2: {
                return "HORIZONTAL_DIMENSION";
            }
            case 3: {
                return "VERTICAL_DIMENSION";
            }
            case 4: {
                return "LEFT";
            }
            case 5: {
                return "RIGHT";
            }
            case 6: {
                return "TOP";
            }
            case 7: {
                return "BOTTOM";
            }
            case 8: {
                return "BASELINE";
            }
        }
    }

    public static final String toFlexibilityName(int n) {
        switch (n) {
            default: {
                return "null";
            }
            case 1 : {
                return "INFLEXIBLE";
            }
            case 2 : {
                return "FLEXIBLE_UPPER_BOUND";
            }
            case 3 : {
                return "FLEXIBLE_LOWER_BOUND";
            }
        }
    }

    /**
     * Codes 1 to 5 follow the order PENDING_OPEN to CLOSED, so 3 gives "OPEN".
     */
    public static final String toPhaseName(int phase) {
        switch (phase) {
            case 1:
                return "PENDING_OPEN";
            case 2:
                return "OPENING";
            case 3:
                return "OPEN";
            case 4:
                return "CLOSING";
            case 5:
                return "CLOSED";
            default:
                return "null";
        }
    }

    /**
     * Same shape as loadProviders, but the single entry is a new AndroidRoutingProvider.
     */
    public static final Iterator loadRoutingProviders() {
        try {
            return Arrays.asList(new RoutingProvider[]{
                    new AndroidRoutingProvider(),
            }).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Behaves like checkNotNull, except that the message comes from Intrinsics.y applied to name.
     */
    public static final void checkNotNullMessage(int n, String name) {
        if (n == 0) {
            final NullPointerException ex = new NullPointerException(Intrinsics.y(name));
            Intrinsics.T(Intrinsics.class.getName(), ex);
            throw ex;
        }
    }

    /**
     * Codes 1, 2 and 3 give "ctv", "mobile" and "other"; any other code throws
     * NullPointerException through throw null.
     */
    public static final String toDeviceTypeName(int type) {
        if (type == 1) {
            return "ctv";
        }
        if (type == 2) {
            return "mobile";
        }
        if (type != 3) {
            throw null;
        }
        return "other";
    }

    // unknown values fail by unboxing null
    public static final boolean isTerminal(int state) {
        return state == 1 ?
                false : (
                        state == 2 ?
                                false : (
                                        state == 3 ?
                                                false : (
                                                        state == 4 ?
                                                                true : (
                                                                        state == 5 ?
                                                                                true :
                                                                                null
                                                                )
                                                )
                                )
                );
    }

    /**
     * True for 2 and 4, false for 1 and 3; other values unbox null and throw NullPointerException.
     */
    public static final boolean isBlocking(int state) {

        return state == 1 ?
                false :
                (
                        state == 2 ?
                                true :
                                (
                                        state == 3 ?
                                                false :
                                                (
                                                        state == 4 ?
                                                                true : null
                                                )
                                )
                );
    }

    /**
     * True for 3 and 4, false for 1 and 2; other values fail the same way by unboxing null.
     */
    public static final boolean isAutoCompleting(int state) {
        return state == 1 ?
                false :
                (
                        state == 2 ?
                                false :
                                (state == 3 ?
                                        true :
                                        (
                                                state == 4 ?
                                                        true : null
                                        )
                                )
                );
    }

    /**
     * Maps state to state minus one as a long, so 3 gives 2L and 5 gives 4L; values outside 1 to 5
     * unbox null and throw NullPointerException.
     */
    public static final long toLongIndex(int state) {
        return state == 1 ?
                0L :
                (
                        state == 2 ?
                                1L :
                (
                        state == 3 ?
                        2L : (
                                state == 4 ? 3L: (state == 5 ? 4L : null)
                        ))
                );
    }

}
