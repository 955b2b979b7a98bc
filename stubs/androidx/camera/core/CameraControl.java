// Stand-in for CameraX's CameraControl: keeps the stand-in camera's torch state.
package androidx.camera.core;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    /** Whether the torch is on. */
    public volatile boolean torch;

    /**
     * The future is always done and successful at once, unlike CameraX, which can fail it when the
     * camera is inactive.
     */
    public ListenableFuture<Void> enableTorch(boolean on) {
        torch = on;
        ResolvableFuture<Void> done = ResolvableFuture.create();
        done.set(null);
        return done;
    }
}
