package app.crop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.File;

import dialog.CropLoadCallback;
import delivery.CropDelivery;
import me.dratadex.picker.crop.CropImageView;
import tasks.CropWriteTask;

/**
 * Runs one of three completions chosen by kind. payload must be the type that kind casts to, or
 * run throws ClassCastException.
 */
public final class CropResultTask implements Runnable {

    public final int kind;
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
                // A delivery without a request skips the save and only redraws the view below.
                if (cropRequest != null) {
                    File file = new File(cropRequest.outputPath);
                    CropImageView cropImageView2 = cropRequest.cropImageView;
                    Uri fromFile = Uri.fromFile(file);
                    ImageLoadRequest imageLoadRequest = new ImageLoadRequest(cropRequest.callback, cropRequest.outputPath, file);
                    // Detection on the cropped bitmap runs on the view's executor, not on this
                    // thread. The saved file is addressed through outputPath.
                    CropWriteTask writeTask = new CropWriteTask(cropImageView2, bitmap, fromFile, imageLoadRequest, 9);
                    cropImageView2.executor.submit(writeTask);
                }
                CropImageView cropImageView3 = (CropImageView) delivery.view;
                // Redraws only when the view has marked itself dirty.
                if (cropImageView3.dirty) {
                    cropImageView3.invalidate();
                }
                return;
            }
            case 1: {
                LoadHolder holder = (LoadHolder) payload;
                CropImageView cropImageView4 = (CropImageView) holder.view;
                // Keeps the image being replaced as previousImage before the new drawable is
                // applied.
                cropImageView4.previousImage = cropImageView4.defaultImage;
                CropImageView.applyDrawable(cropImageView4, new BitmapDrawable(((CropImageView) holder.view).getResources(), bitmap));
                CropLoadCallback callback = (CropLoadCallback) holder.callback;
                if (callback != null) {
                    callback.getClass();
                }
                return;
            }
            // Any kind other than 0 or 1 takes payload as the CropImageView itself.
            default: {
                CropImageView cropImageView5 = (CropImageView) payload;
                cropImageView5.previousImage = cropImageView5.defaultImage;
                CropImageView.applyDrawable(cropImageView5, new BitmapDrawable(cropImageView5.getResources(), bitmap));
                return;
            }
        }
    }
}
