package app.picker;

import java.util.ArrayList;

/**
 * Audio picker defaults; size and duration limits at the largest long leave audio unrestricted.
 */
public abstract class PickerAudioDefaults {
    public static final ArrayList audioItems = new ArrayList();
    public static final long maxAudioSize = Long.MAX_VALUE;
    public static final long maxAudioDuration = Long.MAX_VALUE;
}
