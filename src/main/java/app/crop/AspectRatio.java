package app.crop;

/** Crop frame shapes of the crop view (SimpleCropView's CropMode). */
public enum AspectRatio {
    /**
     * A 0:0 ratio marks shapes with no fixed ratio: FIT_IMAGE, FREE and CUSTOM. Both circle shapes
     * are 1:1.
     */
    FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9), RATIO_9_16(9, 16), FREE(0, 0),
    CUSTOM(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

    public final int ratioX;
    public final int ratioY;

    AspectRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
