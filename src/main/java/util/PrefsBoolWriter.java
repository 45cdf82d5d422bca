package util;

/**
 * String building for the generated toString() methods: appends a value and a closing character,
 * then returns the text.
 */
public final class PrefsBoolWriter {

    private PrefsBoolWriter() {
    }

    /**
     * Returns the whole builder's text, not only the appended part.
     */
    public static String appendAndClose(StringBuilder builder, String value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
