// Stand-in for CameraX camera-core ImageAnalysis: keeps the analyzer and its executor; the camera provider
// stand-in hands it frames.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final int backpressureStrategy;
    private final Executor backgroundExecutor;
    private Executor analyzerExecutor;
    private Analyzer analyzer;

    private ImageAnalysis(int backpressureStrategy, Executor backgroundExecutor) {
        this.backpressureStrategy = backpressureStrategy;
        this.backgroundExecutor = backgroundExecutor;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.analyzer = null;
        this.analyzerExecutor = null;
    }

    /** Hands one frame to the analyzer; returns false (and closes the frame) when none is set. */
    public boolean deliver(ImageProxy image) {
        Analyzer target;
        Executor executor;
        synchronized (this) {
            target = analyzer;
            executor = analyzerExecutor != null ? analyzerExecutor : backgroundExecutor;
        }
        if (target == null || executor == null) {
            image.close();
            return false;
        }
        // Every frame is queued here whatever the backpressure strategy; CameraX with
        // STRATEGY_KEEP_ONLY_LATEST instead drops frames that arrive while the analyzer still
        // holds one, and it has no public deliver method.
        executor.execute(() -> target.analyze(image));
        return true;
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        private Executor backgroundExecutor;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public Builder setBackgroundExecutor(Executor executor) {
            this.backgroundExecutor = executor;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy, backgroundExecutor);
        }
    }
}
