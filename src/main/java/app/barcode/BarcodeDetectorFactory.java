/*
 * Builds the detector object for one cache key: create casts the key to ScannerOptions and takes
 * the Context from the SdkContext given to the constructor. It then picks a logging tag from the
 * cached module check and gets a zzwp for it. It chooses LegacyDetector or ModuleDetector by a
 * fresh local module query plus the Play services version. The chosen delegate is wrapped in a
 * DetectorSession together with the same SdkContext, options and zzwp.
 */
package app.barcode;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa;

import mlkit.internal.InstanceCache;
import mlkit.internal.SdkContext;

import scanner.ScannerOptions;

public final class BarcodeDetectorFactory extends InstanceCache {

    /**
     * Context the detectors are created with.
     */
    public final SdkContext optionsProvider;

    public BarcodeDetectorFactory(SdkContext optionsProvider) {
        this.optionsProvider = optionsProvider;
    }

    /**
     * Factory method that creates a barcode detector instance.
     */
    @Override
    public final Object create(Object o) {
        // Any key that is not a ScannerOptions throws ClassCastException here.
        ScannerOptions options = (ScannerOptions) o;
        SdkContext sdkContext = this.optionsProvider;
        Context context = sdkContext.getContext();

        boolean moduleAvailable = BarcodeUtils.isModuleAvailable();
        // With the module present the tag is "barcode-scanning"; without it, the longer
        // play-services tag is used.
        String logTag = true != moduleAvailable ? "play-services-mlkit-barcode-scanning" : "barcode-scanning";
        zzwp logger = zzxa.zzb(logTag);
        zzcs modules = ModuleDetector.optionalModules;
        // This queries DynamiteModule directly instead of reading the cached answer from
        // isModuleAvailable; a local version of 0 or less counts as not installed.
        boolean hasLocalModule = DynamiteModule.getLocalVersion(context,"com.google.mlkit.dynamite.barcode") > 0;
        // Use the legacy detector only when the module is not installed locally and Google Play services is too old.
        DetectorDelegate detector;
        if (!hasLocalModule && GoogleApiAvailabilityLight.getInstance().getApkVersion(context) < 204500000) {
            detector = new LegacyDetector(context, options, logger);
        } else {
            detector = new ModuleDetector(context, options, logger);
        }
        // The session receives the same zzwp as the delegate, so both use the tag chosen above.
        return new DetectorSession(sdkContext, options, detector, logger);
    }

}
