/*
 * Meant to run off the main thread. It decodes the source through the crop view, then posts the
 * outcome to the main looper: either the failure callback or a CropResultTask of kind 1 carrying
 * the bitmap.
 */
package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import crop.ImageLoadCallback;
import me.dratadex.picker.crop.CropImageView;

/** Loads the image of uri into the crop view on its executor; failures go to callback. */
public final class ImageLoadTask implements Runnable {
    public final CropImageView view;
    public final Uri uri;
    public final android.graphics.RectF initialFrame;
    public final boolean useThumbnail;
    public final ImageLoadCallback callback;

    public ImageLoadTask(CropImageView view, Uri uri, android.graphics.RectF initialFrame, boolean useThumbnail, ImageLoadCallback callback) {
        this.view = view;
        this.uri = uri;
        this.initialFrame = initialFrame;
        this.useThumbnail = useThumbnail;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The outcome is posted to the main looper so that the view and the callback are reached
        // on the UI thread, while run itself executes on the executor.
        Handler main = new Handler(Looper.getMainLooper());
        Bitmap bitmap = view.decodeSource(uri);
        if (bitmap == null) {
            // A null callback is allowed; a failed decode then ends without notice.
            if (callback != null) main.post(callback::onLoadFailed);
            return;
        }
        // CropResultTask receives this task, so it has the frame, the thumbnail flag and the
        // callback along with the bitmap.
        main.post(new CropResultTask(this, bitmap, 1));
    }
}
