package app.picker;

import java.util.ArrayList;

/**
 * Folder picker defaults, with the limit at the largest long so it never caps.
 */
public abstract class PickerFolderDefaults {
    public static final ArrayList extensions = new ArrayList();
    public static final long maxSize = Long.MAX_VALUE;
}
