/*
 * Carries what a save step needs: the result callback, the target path and the matching File. The
 * object only holds them.
 */
package app.crop;

import java.io.File;

import kotlin.jvm.functions.Function2;

/** A cropped image to save and describe: callback(success, PhotoItem). */
public final class ImageLoadRequest {
    public final Function2 callback;
    public final String outputPath;
    public final File outputFile;

    public ImageLoadRequest(Function2 callback, String outputPath, File outputFile) {
        this.callback = callback;
        this.outputPath = outputPath;
        this.outputFile = outputFile;
    }
}
