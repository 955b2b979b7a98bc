package app.picker;

import java.util.ArrayList;

/**
 * Video picker defaults; size and duration limits at the largest long leave videos unrestricted.
 */
public abstract class PickerVideoDefaults {
    /**
     * The reference is fixed but the list stays mutable and is shared by every user.
     */
    public static final ArrayList extensions = new ArrayList();
    public static final long maxSize = Long.MAX_VALUE;
    public static final long maxDuration = Long.MAX_VALUE;
}
