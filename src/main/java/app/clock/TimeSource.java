package app.clock;

/**
 * A source of the current time in milliseconds (SystemClock2 picks which clock).
 */
public interface TimeSource {
    /**
     * Returns milliseconds, from whichever clock the implementation reads.
     */
    long getTime();
}
