package util;

/**
 * String-building helper of the generated toString() methods (Safe Args directions and args).
 */
public final class PrefsBoolWriter {
    private PrefsBoolWriter() {
    }

    /** Appends value and the closing character, then returns the whole text. */
    public static String appendAndClose(StringBuilder builder, String value, char close) {
        return builder.append(value).append(close).toString();
    }
}
