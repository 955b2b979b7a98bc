package app.crop;

import kotlin.jvm.functions.Function2;
import me.dratadex.picker.crop.CropImageView;

/** Where a crop is saved and who hears of it. */
public final class CropRequest {
    public final String outputPath;
    public final CropImageView cropImageView;
    public final Function2 callback;

    /**
     * Holds the values exactly as passed. Nothing here checks that the path or the view is
     * non-null.
     */
    public CropRequest(String outputPath, CropImageView cropImageView, Function2 callback) {
        this.outputPath = outputPath;
        this.cropImageView = cropImageView;
        this.callback = callback;
    }
}
