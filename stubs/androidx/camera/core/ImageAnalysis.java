// Stand-in for CameraX's ImageAnalysis use case: hands the stand-in camera's frames to the analyzer
// on its executor, one at a time; frames that come while one is still open are dropped (the
// keep-only-latest strategy).
package androidx.camera.core;

import android.media.Image;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private Executor executor;
    private Analyzer analyzer;
    private boolean open;

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    synchronized void offer(Image frame) {
        if (analyzer == null || open) return;
        Analyzer to = analyzer;
        ImageProxy proxy = new ImageProxy(frame, this);
        open = true;
        try {
            executor.execute(() -> to.analyze(proxy));
        } catch (RejectedExecutionException e) {
            open = false;
        }
    }

    synchronized void closed() {
        open = false;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        /**
         * Ignored, unlike CameraX; frames arriving while one is open are always dropped.
         */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
