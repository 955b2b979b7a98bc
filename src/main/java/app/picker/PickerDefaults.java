package app.picker;

import java.util.ArrayList;

/**
 * Picker defaults: the label for the confirm button and limits set to the largest long, so nothing
 * is capped.
 */
public abstract class PickerDefaults {
    public static final String confirmLabel = "Confirm & upload";
    public static final ArrayList selectedItems = new ArrayList();
    public static final long maxFileSize = Long.MAX_VALUE;
    public static final long maxDuration = Long.MAX_VALUE;
}
