// Stand-in for CameraX's CameraSelector: the stand-in has one camera, so a selector picks it.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
