/*
 * TimeSource that reads SystemClock.elapsedRealtime when built with type 0 and
 * System.currentTimeMillis for any other type.
 */
package app.clock;

import android.os.SystemClock;

public final class SystemClock2 implements TimeSource {

    public final int type;

    public SystemClock2(int i) {
        this.type = i;
    }

    @Override
    public final long getTime() {
        switch (type) {
            case 0:
                // Time since boot, which keeps counting through deep sleep and is not affected by
                // wall-clock changes.
                return SystemClock.elapsedRealtime();
            default:
                // Any type other than 0 falls back to wall-clock milliseconds since the epoch.
                return System.currentTimeMillis();
        }
    }
}
