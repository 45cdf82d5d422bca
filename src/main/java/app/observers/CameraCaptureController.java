/*
 * Contract for a controller that takes each completed capture result, reports its zoom bounds,
 * resets zoom and accepts a RequestConfig callback; CaptureCallback feeds it results.
 */
package app.observers;

import android.hardware.camera2.TotalCaptureResult;

import config.RequestConfig;

public interface CameraCaptureController {

    void onCaptureResult(TotalCaptureResult totalCaptureResult);

    float getMaxZoom();

    float getMinZoom();

    void resetZoom();

    void setCallback(RequestConfig callback);
}
