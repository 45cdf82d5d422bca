/*
 * Holds a BarcodeDetectorFactory and a ProviderWrapper in final fields; the SdkContext given to
 * the constructor is not stored.
 */
package app.barcode;

import mlkit.internal.ProviderWrapper;
import mlkit.internal.SdkContext;

public final class DetectorPair {
    public final BarcodeDetectorFactory detector;
    public final ProviderWrapper options;

    public DetectorPair(
        BarcodeDetectorFactory detectorFactory,
        ProviderWrapper provider, SdkContext sdkContext
    ) {
        super();
        this.detector = detectorFactory;
        this.options = provider;
    }
}
