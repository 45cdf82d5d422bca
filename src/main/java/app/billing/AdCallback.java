package app.billing;

/**
 * Told when a one-time (lifetime) purchase went through; the offer dialog closes, screens that only
 * read the lifetime price ignore it.
 */
public interface AdCallback {
    /**
     * The default is empty, so screens that only read the lifetime price need not override it.
     */
    default void onAdDismissed() {
    }
}
