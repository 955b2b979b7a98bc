/*
 * Runs one of three follow-ups once a cropped or loaded bitmap is ready, chosen by kind. Kind 0
 * queues the cropped bitmap to be written to the request's output path on the crop view's
 * executor, and redraws the view if it is dirty. Every other kind shows the bitmap in a crop view,
 * keeping the view's default image as its previous image.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.File;

import delivery.CropDelivery;
import me.dratadex.picker.crop.CropImageView;
import tasks.CropWriteTask;

public final class CropResultTask implements Runnable {

    public final int kind;
    /**
     * A CropDelivery for kind 0, an ImageLoadTask for kind 1, and a CropImageView for any other
     * kind.
     */
    public final Object payload;
    public final Bitmap bitmap;

    public CropResultTask(Object payload, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                CropDelivery delivery = (CropDelivery) payload;
                CropRequest cropRequest = (CropRequest) delivery.request;
                // With no request nothing is written, but the dirty check below still runs.
                if (cropRequest != null) {
                    File file = new File(cropRequest.outputPath);
                    CropImageView saveView = cropRequest.cropImageView;
                    Uri outputUri = Uri.fromFile(file);
                    // The load request carries the caller's callback together with the output path
                    // and file, so the callback can report on the saved image once the kind 9
                    // CropWriteTask has written it.
                    ImageLoadRequest imageLoadRequest = new ImageLoadRequest(cropRequest.callback, cropRequest.outputPath, file);
                    CropWriteTask writeTask = new CropWriteTask(saveView, bitmap, outputUri, imageLoadRequest, 9);
                    saveView.executor.submit(writeTask);
                }
                CropImageView deliveryView = (CropImageView) delivery.view;
                if (deliveryView.dirty) {
                    deliveryView.invalidate();
                }
                return;
            }
            case 1: {
                ImageLoadTask loadTask = (ImageLoadTask) payload;
                CropImageView loadView = loadTask.view;
                // The default image is saved as previousImage before applyDrawable sets the new
                // bitmap; the default branch does the same.
                loadView.previousImage = loadView.defaultImage;
                CropImageView.applyDrawable(loadView, new BitmapDrawable(loadTask.view.getResources(), bitmap));
                return;
            }
            default: {
                CropImageView cropView = (CropImageView) payload;
                cropView.previousImage = cropView.defaultImage;
                CropImageView.applyDrawable(cropView, new BitmapDrawable(cropView.getResources(), bitmap));
                return;
            }
        }
    }
}
