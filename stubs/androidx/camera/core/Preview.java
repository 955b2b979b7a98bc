// Stand-in for CameraX's Preview use case: the stand-in camera draws no preview, so the surface
// provider it is given is not drawn on.
package androidx.camera.core;

public final class Preview extends UseCase {
    /**
     * Ignores the provider; CameraX streams the preview to it.
     */
    public void setSurfaceProvider(SurfaceProvider provider) {
    }

    /** Where a preview would be drawn (a PreviewView's). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
