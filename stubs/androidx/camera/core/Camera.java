// Stand-in for a CameraX Camera (the device this host lacks). It "sees" the picture file named by
// the camera.image system property (read again when the setting changes), or a plain grey frame
// without the setting; while open it hands that picture to its ImageAnalysis about ten times a
// second as YUV_420_888 frames (first plane: the picture's luminance, then neutral chroma). A
// picture that can't be read fails to open the camera, or stops its frames.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Camera {
    private static final ScheduledExecutorService SENSOR = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "camera stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final CameraControl control = new CameraControl();
    private final ScheduledFuture<?> frames;
    private String path = System.getProperty("camera.image");
    private Picture picture = Picture.read(path);

    public Camera(UseCase... useCases) {
        ScheduledFuture<?> started = null;
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                ImageAnalysis analysis = (ImageAnalysis) useCase;
                // Frames start at once and then come 100 ms after each offer ends, about ten a
                // second, not at the sensor's rate as in CameraX.
                started = SENSOR.scheduleWithFixedDelay(() -> frame(analysis), 0, 100, TimeUnit.MILLISECONDS);
            }
        }
        frames = started;
    }

    private void frame(ImageAnalysis analysis) {
        String now = System.getProperty("camera.image");
        if (!Objects.equals(now, path)) {
            path = now;
            picture = Picture.read(now);
        }
        analysis.offer(picture.frame());
    }

    public CameraControl getCameraControl() {
        return control;
    }

    /** Stops the frames and puts the torch out. */
    public void close() {
        if (frames != null) frames.cancel(false);
        control.enableTorch(false);
    }

    /** The luminance and chroma of what the camera sees. */
    private static final class Picture {
        final int width;
        final int height;
        final byte[] luminance;
        final byte[] chroma;

        Picture(int width, int height, byte[] luminance) {
            this.width = width;
            this.height = height;
            this.luminance = luminance;
            chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
            Arrays.fill(chroma, (byte) 128);
        }

        static Picture read(String path) {
            if (path == null || path.isEmpty()) {
                byte[] grey = new byte[640 * 480];
                Arrays.fill(grey, (byte) 128);
                return new Picture(640, 480, grey);
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) throw new IllegalStateException("camera.image: no picture at " + path);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luminance = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luminance[i] = (byte) ((77 * ((p >> 16) & 0xff) + 150 * ((p >> 8) & 0xff) + 29 * (p & 0xff)) >> 8);
            }
            return new Picture(width, height, luminance);
        }

        Image frame() {
            long timestamp = System.nanoTime();
            Image.Plane[] planes = {plane(luminance, width), plane(chroma, (width + 1) / 2), plane(chroma, (width + 1) / 2)};
            return new Image() {
                @Override public int getFormat() { return ImageFormat.YUV_420_888; }
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
                @Override public long getTimestamp() { return timestamp; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Image.Plane[] getPlanes() { return planes; }
                // Does nothing, so planes stay readable after close, unlike an Android Image,
                // which throws IllegalStateException then.
                @Override public void close() { }
            };
        }

        static Image.Plane plane(byte[] data, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(data).asReadOnlyBuffer();
            return new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }
    }
}
