/*
 * Watches completed capture results until one reports the requested autofocus mode and passes
 * CameraControlManager.isSessionUpdated for the stored timestamp. On that match it calls the
 * owner's pending completer with null, clears the owner's field, and returns true; otherwise it
 * returns false.
 */
package app.observers;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.k_2;

public final class AfModeMatcher implements CaptureResultObserver {
    public final FeedViewModel owner;
    public final int afMode;
    public final long timestampNs;

    public AfModeMatcher(FeedViewModel owner, int afMode, long timestampNs) {
        this.owner = owner;
        this.afMode = afMode;
        this.timestampNs = timestampNs;
    }

    @Override
    public boolean onCaptureCompleted(TotalCaptureResult result) {
        FeedViewModel owner = this.owner;
        boolean matches;
        // Both checks must pass. intValue() unboxes the AF mode, so a result that carries no AF
        // mode throws here instead of returning false.
        if (result.get(CaptureResult.CONTROL_AF_MODE).intValue() == afMode
                && CameraControlManager.isSessionUpdated(result, timestampNs)) {
            k_2 completer = owner.pendingCompleter;
            // The completer may already be null, for example after an earlier match, and then
            // nothing is called.
            if (completer != null) {
                completer.a(null);
                // Clearing the field after the call means a later matching result finds nothing to
                // call.
                owner.pendingCompleter = null;
            }
            matches = true;
        } else {
            matches = false;
        }
        return matches;
    }
}
