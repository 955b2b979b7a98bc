// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle; this host has no
// camera device): one camera, started by bindToLifecycle and stopped by unbindAll or when the
// owner's lifecycle is destroyed. What it sees is the picture named by the camera.image setting
// (see core.Camera).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** The camera bound now, null when none is; its control keeps the torch state. */
    public Camera camera;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // Frames start now, whatever the lifecycle state; CameraX runs the camera only while the
        // lifecycle is started.
        Camera bound = new Camera(useCases);
        camera = bound;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && camera == bound) unbindAll();
        });
        return bound;
    }

    public synchronized void unbindAll() {
        if (camera != null) camera.close();
        camera = null;
    }
}
