/*
 * id, name, path and size are fixed at construction. duration is the only mutable field and stays
 * 0 until it is set after the item is made.
 */
package app.media.model;

/** A video row of MediaStore. */
public final class VideoItem {
    public final int id;
    public final String name;
    public final String path;
    public final long size;
    public long duration;

    public VideoItem(int id, String name, String path, long size) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
