/*
 * Observer that passes every completed capture result to its ZoomHandler's controller, cast to
 * CameraCaptureController. It always returns false, unlike AfModeMatcher, which returns true on a
 * match.
 */
package app.observers;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureCallback implements CaptureResultObserver {
    public final ZoomHandler delegate;

    public CaptureCallback(ZoomHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        ((CameraCaptureController) delegate.controller).onCaptureResult(totalCaptureResult);
        return false;
    }
}
