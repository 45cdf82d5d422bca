/*
 * Holds static lookup tables and helpers for the barcode scanner. The tables map integer format
 * flags and value-type codes to internal enum values and are filled once in the static
 * initializer. convertOptions turns a ScannerOptions bitmask into a zzvz using barcodeFormats, and
 * logLoad forwards a zzrb load event through a given zzwp. isModuleAvailable checks for the
 * locally installed barcode module and keeps its first answer in a shared AtomicReference, so
 * later calls skip the DynamiteModule query.
 */
package app.barcode;

import android.content.Context;
import android.util.SparseArray;

import app.codec.LoadEventSupplier;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzro;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import mlkit.internal.SdkContext;

import scanner.ScannerOptions;

public abstract class BarcodeUtils {
    /**
     * Keys are single-bit format flags plus -1 for unknown.
     */
    public static final SparseArray formatMap;
    /**
     * Keys are consecutive value-type codes from 0 to 12.
     */
    public static final SparseArray typeMap;
    /**
     * Stays null until the first isModuleAvailable call, then holds a Boolean.
     */
    public static final AtomicReference moduleAvailable;
    /**
     * Holds the same thirteen flags as formatMap, with no -1 entry, so an unknown flag can never
     * be requested in convertOptions.
     */
    public static final HashMap barcodeFormats;

    static {
        formatMap = new SparseArray();
        typeMap = new SparseArray();
        moduleAvailable = new AtomicReference<>();

        // Each format code is a distinct power of two, so several formats can be combined in one
        // int with bitwise OR.
        formatMap.put(-1, zzrn.FORMAT_UNKNOWN);
        formatMap.put(1, zzrn.FORMAT_CODE_128);
        formatMap.put(2, zzrn.FORMAT_CODE_39);
        formatMap.put(4, zzrn.FORMAT_CODE_93);
        formatMap.put(8, zzrn.FORMAT_CODABAR);
        formatMap.put(16, zzrn.FORMAT_DATA_MATRIX);
        formatMap.put(32, zzrn.FORMAT_EAN_13);
        formatMap.put(64, zzrn.FORMAT_EAN_8);
        formatMap.put(128, zzrn.FORMAT_ITF);
        formatMap.put(256, zzrn.FORMAT_QR_CODE);
        formatMap.put(512, zzrn.FORMAT_UPC_A);
        formatMap.put(1024, zzrn.FORMAT_UPC_E);
        formatMap.put(2048, zzrn.FORMAT_PDF417);
        formatMap.put(4096, zzrn.FORMAT_AZTEC);
        typeMap.put(0, zzro.TYPE_UNKNOWN);
        typeMap.put(1, zzro.TYPE_CONTACT_INFO);
        typeMap.put(2, zzro.TYPE_EMAIL);
        typeMap.put(3, zzro.TYPE_ISBN);
        typeMap.put(4, zzro.TYPE_PHONE);
        typeMap.put(5, zzro.TYPE_PRODUCT);
        typeMap.put(6, zzro.TYPE_SMS);
        typeMap.put(7, zzro.TYPE_TEXT);
        typeMap.put(8, zzro.TYPE_URL);
        typeMap.put(9, zzro.TYPE_WIFI);
        typeMap.put(10, zzro.TYPE_GEO);
        typeMap.put(11, zzro.TYPE_CALENDAR_EVENT);
        typeMap.put(12, zzro.TYPE_DRIVER_LICENSE);
        barcodeFormats = new HashMap();
        barcodeFormats.put(1, zzvw.CODE_128);
        barcodeFormats.put(2, zzvw.CODE_39);
        barcodeFormats.put(4, zzvw.CODE_93);
        barcodeFormats.put(8, zzvw.CODABAR);
        barcodeFormats.put(16, zzvw.DATA_MATRIX);
        barcodeFormats.put(32, zzvw.EAN_13);
        barcodeFormats.put(64, zzvw.EAN_8);
        barcodeFormats.put(128, zzvw.ITF);
        barcodeFormats.put(256, zzvw.QR_CODE);
        barcodeFormats.put(512, zzvw.UPC_A);
        barcodeFormats.put(1024, zzvw.UPC_E);
        barcodeFormats.put(2048, zzvw.PDF417);
        barcodeFormats.put(4096, zzvw.AZTEC);
    }

    /**
     * Convert barcode scanner options from public API into internal ones.
     */
    public static zzvz convertOptions(ScannerOptions options) {
        // The value is a bitmask of the flags stored in barcodeFormats.
        int formats = options.formats;
        zzcp formatList = new zzcp();
        HashMap formatsByFlag = barcodeFormats;
        // A mask of 0 means no filter: all thirteen formats are added.
        if (formats == 0) {
            formatList.zze(formatsByFlag.values());
        } else {
            // HashMap iteration order is unspecified, so the list order need not follow the
            // numeric flag order.
            for (Map.Entry entry : (Set<Map.Entry>) formatsByFlag.entrySet()) {
                // Worked example: a mask of 288 (256 | 32) matches only the QR_CODE and EAN_13
                // entries. A nonzero mask with no known bits, such as 8192, leaves the list empty
                // rather than falling back to all formats.
                if ((((Integer) entry.getKey()).intValue() & formats) != 0) {
                    formatList.zzd((zzvw) entry.getValue());
                }
            }
        }

        zzvx optionsBuilder = new zzvx();
        // The list is finished only after every matching entry has been added, and is then placed
        // in the options builder.
        optionsBuilder.zzb(formatList.zzf());
        return optionsBuilder.zzc();
    }

    /**
     * Log the barcode loading metric.
     */
    public static void logLoad(zzwp logger, zzrb event) {
        // The zzrb is wrapped in a LoadEventSupplier and sent with the ON_DEVICE_BARCODE_LOAD tag.
        logger.zzf(new LoadEventSupplier(event), zzrc.ON_DEVICE_BARCODE_LOAD);
    }

    /**
     * Checks whether the barcode module is installed locally; the result is cached.
     */
    public static boolean isModuleAvailable() {
        AtomicReference available = moduleAvailable;
        // A stored answer is returned without a new query, even if the module is installed or
        // removed later in the process.
        if (available.get() != null) {
            return ((Boolean) available.get()).booleanValue();
        } else {
            // Uses the Context of the SdkContext singleton, not one passed by the caller.
            Context context = SdkContext.getInstance().getContext();
            zzcs modules = ModuleDetector.optionalModules;
            boolean hasModule;
            if (DynamiteModule.getLocalVersion(context, "com.google.mlkit.dynamite.barcode") > 0) {
                hasModule = true;
            } else {
                hasModule = false;
            }

            // Threads that reach this point at the same time may each run the query; each one
            // stores its own result.
            available.set(Boolean.valueOf(hasModule));
            return hasModule;
        }
    }
}
