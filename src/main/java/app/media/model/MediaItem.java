package app.media.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/** A row of the file browser: the file and its thumbnail once worked out. */
public final class MediaItem {
    public final File file;
    /**
     * Stays null until a thumbnail is assigned; file never changes.
     */
    public Drawable thumbnail;

    public MediaItem(File file) {
        this.file = file;
    }
}
