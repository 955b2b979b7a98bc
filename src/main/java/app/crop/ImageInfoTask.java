/*
 * After a cropped image has been written, builds a PhotoItem for the output file and passes it,
 * with TRUE, to the request's callback. A null payload does nothing.
 */
package app.crop;

import android.graphics.BitmapFactory;

import model.PhotoItem;
import kotlin.jvm.internal.Intrinsics;
import tasks.CropWriteTask;

public final class ImageInfoTask implements Runnable {

    public final CropWriteTask request;

    public ImageInfoTask(CropWriteTask request) {
        this.request = request;
    }

    @Override
    public final void run() {
        ImageLoadRequest imageLoadRequest = (ImageLoadRequest) this.request.payload;
        if (imageLoadRequest != null) {
            Intrinsics.checkNotNullParameter(imageLoadRequest.outputPath, "outPath");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so width and height are read without loading the pixels
            // into memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageLoadRequest.outputPath, options);
            long[] imageSize = {options.outWidth, options.outHeight};
            String path = imageLoadRequest.outputPath;
            // The name starts one character after the last "/", so it does not begin with the "/".
            int nameStart = path.lastIndexOf("/");
            String name = path.substring(nameStart + 1);
            Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String).substring(startIndex)");
            // The item gets id -1, the file name and path, the file length in bytes, the current
            // time, and the decoded width and height.
            PhotoItem cropResult = new PhotoItem(-1, name, imageLoadRequest.outputPath, imageLoadRequest.outputFile.length(), System.currentTimeMillis(), imageSize[0], imageSize[1]);
            imageLoadRequest.callback.invoke(Boolean.TRUE, cropResult);
        }
    }
}
