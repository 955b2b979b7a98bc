package app.media.model;

import java.util.ArrayList;
import java.util.List;

import model.PhotoItem;
import model.PhotoFolder;

/** The images found: grouped by folder and as one flat list. */
public final class AlbumResult {
    /**
     * Both lists start empty rather than null.
     */
    public List<PhotoFolder> albums = new ArrayList<>();
    public List<PhotoItem> items = new ArrayList<>();
}
