/*
 * Scanner that passes its DetectorSession and Executor to VisionBase. When built, it records one
 * creation event through the given zzwp. That event carries the ScannerOptions converted by
 * BarcodeUtils.convertOptions and a thick or thin type. The type depends on whether
 * isModuleAvailable reports the barcode module as installed locally. The same flag later decides
 * what getOptionalFeatures returns.
 */
package app.barcode;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;

import java.util.concurrent.Executor;

import mlkit.internal.ModuleFeatures;

import scanner.Scanner;
import scanner.ScannerOptions;

import vision.VisionBase;

public final class OnDeviceBarcodeDetector extends VisionBase implements Scanner {
    public static final int initialVersion;
    /**
     * Read once in the constructor from the cached module check and never refreshed, so the event
     * type and the feature list always agree for one instance.
     */
    public final boolean isThick;

    static {
        initialVersion = 0;
    }

    public OnDeviceBarcodeDetector(
        ScannerOptions options,
        DetectorSession detectorSession,
        Executor executor,
        zzwp logger
    ) {
        super(detectorSession, executor);
        // This must be set before the event is built below, because the TYPE_THICK or TYPE_THIN
        // choice reads it.
        this.isThick = BarcodeUtils.isModuleAvailable();
        zzrp requestBuilder = new zzrp();
        // Uses the same format mask rules as convertOptions, so a mask of 0 is logged as all
        // formats.
        zzvz optionsInproto = BarcodeUtils.convertOptions(options);
        requestBuilder.zzi(optionsInproto);
        zzrr request = requestBuilder.zzj();
        zzrd logBuilder = new zzrd();
        boolean thick = this.isThick;
        zzra thickOp = zzra.TYPE_THICK;
        zzra thinOp = zzra.TYPE_THIN;
        logBuilder.zze(thick ? thickOp : thinOp);
        logBuilder.zzg(request);
        zzws logEvent = zzws.zzg(logBuilder, 1);
        // The event is sent with the ON_DEVICE_BARCODE_CREATE tag during construction, before any
        // detection runs.
        logger.zzd(logEvent, zzrc.ON_DEVICE_BARCODE_CREATE);
    }

    @Override
    public final synchronized void close() {
        super.close();
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        Feature[] features;
        // With the bundled module no feature is listed; otherwise only the single
        // barcode feature is listed.
        if (this.isThick) {
            features = new Feature[0];
        } else {
            features = new Feature[]{ModuleFeatures.barcodeFeature};
        }

        return features;
    }
}
