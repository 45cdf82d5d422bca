// Stand-in for ML Kit BarcodeScanning: its scanner hands the image to zxing (QR codes only) and returns what
// zxing decoded, as a completed Task.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingScanner(options.getBarcodeFormats());
    }

    private static final class ZxingScanner implements BarcodeScanner {
        private final int formats;

        ZxingScanner(int formats) {
            this.formats = formats;
        }

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            // Only QR codes are searched for; a scanner set to other formats alone finds nothing
            // here, where ML Kit would decode them.
            if (formats != Barcode.FORMAT_ALL_FORMATS && (formats & Barcode.FORMAT_QR_CODE) == 0) {
                return Tasks.forResult(Collections.<Barcode>emptyList());
            }
            try {
                // Rotation degrees are ignored and at most one code is returned, unlike ML Kit.
                Bitmap bitmap = image.getBitmapInternal();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                Result result = new QRCodeReader().decode(binary, hints);
                return Tasks.forResult(Collections.singletonList(new Barcode(Barcode.FORMAT_QR_CODE, result.getText())));
            } catch (ReaderException e) {
                // No QR code found in the picture: an empty list, as ML Kit answers.
                return Tasks.forResult(Collections.<Barcode>emptyList());
            } catch (RuntimeException e) {
                return failed(e);
            }
        }

        @Override
        public void close() {
        }
    }

    private static <T> Task<T> failed(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }
}
