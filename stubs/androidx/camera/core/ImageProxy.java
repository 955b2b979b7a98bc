// Stand-in for CameraX's ImageProxy: one frame of the stand-in camera, upright (rotation 0); closing
// it lets the next frame through.
package androidx.camera.core;

import android.media.Image;

public final class ImageProxy {
    private final Image image;
    private final ImageAnalysis analysis;

    ImageProxy(Image image, ImageAnalysis analysis) {
        this.image = image;
        this.analysis = analysis;
    }

    public Image getImage() {
        return image;
    }

    public ImageInfo getImageInfo() {
        // Always 0 here; CameraX reports each frame's real rotation.
        return () -> 0;
    }

    public void close() {
        analysis.closed();
    }
}
