package loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.media.model.MediaItem;
import kotlin.jvm.functions.Function1;
import me.dratadex.picker.PickerActivity;

/** The picker's directory loader: the directory shown, its entries (folders first, by name, no hidden ones), and who gets them. */
public final class DirectoryLoader {
    public final PickerActivity activity;
    public Function1 callback;
    /**
     * Fixed starting path. callback must be set before a ListUpdate runs.
     */
    public File currentDir = new File("/storage/emulated/0");

    public DirectoryLoader(PickerActivity activity) {
        this.activity = activity;
    }

    public ArrayList<MediaItem> loadEntries() {
        ArrayList<MediaItem> entries = new ArrayList<>();
        File[] files = currentDir.listFiles();
        // listFiles returns null for a missing or unreadable directory. The result is then empty.
        if (files == null) return entries;
        // false sorts before true, so directories come first. Names are compared lower-cased, so
        // Music, notes and Zoo sort in that order.
        Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(f -> f.getName().toLowerCase()));
        for (File file : files) {
            // Hidden entries are dropped after sorting, so they do not change the order.
            if (!file.isHidden()) entries.add(new MediaItem(file));
        }
        return entries;
    }
}
