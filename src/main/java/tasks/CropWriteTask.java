/*
 * Background runnable that compresses the crop view's bitmap into the target uri, using the view's
 * compress format and quality. It reports back on the main thread: on any failure it posts false
 * to the load request's callback, and on success it posts an ImageInfoTask built from this task.
 */
package tasks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;

import app.crop.ImageInfoTask;
import app.crop.ImageLoadRequest;
import me.dratadex.picker.crop.CropImageView;

/** Writes the cropped bitmap to uri in the crop view's format and quality, then describes the file. */
public final class CropWriteTask implements Runnable {
    public final CropImageView view;
    public final Bitmap bitmap;
    public final Uri uri;
    public final Object payload;
    public final int kind;

    public CropWriteTask(CropImageView view, Bitmap bitmap, Uri uri, ImageLoadRequest payload, int kind) {
        this.view = view;
        this.bitmap = bitmap;
        this.uri = uri;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        // A file-scheme uri is opened as a plain path; any other scheme goes through the content
        // resolver, which may hand back a null stream.
        try (OutputStream out = "file".equals(uri.getScheme()) ? new java.io.FileOutputStream(uri.getPath())
                : view.getContext().getContentResolver().openOutputStream(uri)) {
            // A null stream and a false return from compress both become an IOException, so they
            // take the same failure path as a thrown error.
            if (out == null || !bitmap.compress(view.compressFormat, view.compressQuality, out)) {
                throw new java.io.IOException("not written: " + uri);
            }
        } catch (Exception e) {
            ImageLoadRequest request = (ImageLoadRequest) payload;
            main.post(() -> request.callback.invoke(Boolean.FALSE, null));
            return;
        }
        // This is reached only after try-with-resources has closed the stream, so the bytes are
        // fully written before ImageInfoTask is posted.
        main.post(new ImageInfoTask(this));
    }
}
