package app.picker;

import java.util.ArrayList;

import app.crop.AspectRatio;

/**
 * Shared mutable picker state held in statics, so every activity instance reads and writes the
 * same extensions, crop mode and callback.
 */
public final class PickerState {
    public static ArrayList extensions = new ArrayList();
    public static final long maxSize = Long.MAX_VALUE;
    public static final int maxCount = Integer.MAX_VALUE;
    public static final int maxDuration = Integer.MAX_VALUE;
    public static boolean cameraEnabled = false;
    public static AspectRatio cropMode = AspectRatio.FREE;
    public static String confirmLabel = "Confirm & upload";
    /**
     * Stays null until a caller registers it; the result paths either finish without delivering or
     * fail on the null check.
     */
    public static PhotoResultCallback resultCallback = null;
}
