/*
 * Fixed audio-picker defaults: a confirm label, an empty extension list, and size and duration
 * limits set to the largest long.
 */
package app.picker;

import java.util.ArrayList;

public abstract class PickerAudioDefaults {
    public static final String confirmLabel = "Confirm & upload";
    public static final ArrayList extensions = new ArrayList();
    public static final long maxSize = Long.MAX_VALUE;
    public static final long maxDuration = Long.MAX_VALUE;
}
