// Stand-in for CameraX camera-lifecycle ProcessCameraProvider. There is no camera here: while an ImageAnalysis
// is bound, its analyzer gets frames read from the image file named by the system property
// "smartswitch.camera.image" (no such file: no frames). As with KEEP_ONLY_LATEST, a new frame is handed over
// only after the analyzer has closed the previous one.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Unlike CameraX, which runs use cases only while the owner is at least STARTED, frames start here
 * as soon as an ImageAnalysis is bound, the selector is ignored, and binding works from any
 * thread, where CameraX requires the main thread.
 */
public final class ProcessCameraProvider {
    public static final String IMAGE_PROPERTY = "smartswitch.camera.image";
    private static final long FRAME_INTERVAL_MS = 300;
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private final ScheduledExecutorService frames = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera-frames");
        thread.setDaemon(true);
        return thread;
    });

    private ProcessCameraProvider() {
    }

    /**
     * Gives an already completed plain Future, where CameraX returns a ListenableFuture that may
     * still be pending.
     */
    public static Future<ProcessCameraProvider> getInstance(Context context) {
        return CompletableFuture.completedFuture(INSTANCE);
    }

    public synchronized void unbindAll() {
        bound.clear();
    }

    public synchronized void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            bound.remove(useCase);
        }
    }

    public synchronized boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        synchronized (this) {
            for (UseCase useCase : useCases) {
                if (!bound.contains(useCase)) {
                    bound.add(useCase);
                    if (useCase instanceof ImageAnalysis) {
                        scheduleFrame((ImageAnalysis) useCase, 0);
                    }
                }
            }
        }
        Runnable observe = () -> owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                unbind(useCases);
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(observe);
        }
        return new Camera() {
        };
    }

    private void scheduleFrame(ImageAnalysis analysis, long delayMs) {
        frames.schedule(() -> {
            if (!isBound(analysis)) {
                return;
            }
            Bitmap bitmap = readFrame();
            if (bitmap == null) {
                scheduleFrame(analysis, FRAME_INTERVAL_MS);
                return;
            }
            analysis.deliver(new FileImageProxy(bitmap, () -> scheduleFrame(analysis, FRAME_INTERVAL_MS)));
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private static Bitmap readFrame() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    private static final class FileImageProxy implements ImageProxy {
        private final Bitmap bitmap;
        private final Runnable onClose;
        private boolean closed;

        FileImageProxy(Bitmap bitmap, Runnable onClose) {
            this.bitmap = bitmap;
            this.onClose = onClose;
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }

        @Override
        public ImageInfo getImageInfo() {
            // Rotation is always 0 here, where CameraX reports each frame's actual rotation.
            return () -> 0;
        }

        @Override
        public Bitmap toBitmap() {
            return bitmap;
        }

        @Override
        public synchronized void close() {
            if (!closed) {
                closed = true;
                onClose.run();
            }
        }
    }
}
