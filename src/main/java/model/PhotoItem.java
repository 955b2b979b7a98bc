/*
 * Immutable value for one picker photo: its id, name, path, byte size, modification time and pixel
 * width and height. equals and hashCode both use all seven fields, so two items count as equal
 * only when every field matches. They hash consistently, so they can serve as set members or map
 * keys.
 */
package model;

/** A photo of the picker: a MediaStore image, a camera capture or a saved crop. */
public final class PhotoItem {
    public final int id;
    public final String name;
    public final String path;
    public final long size;
    public final long dateModified;
    public final long width;
    public final long height;

    public PhotoItem(int id, String name, String path, long size, long dateModified, long width, long height) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.dateModified = dateModified;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PhotoItem)) return false;
        PhotoItem o = (PhotoItem) other;
        // Every field is compared, so two items with the same id but a different path, size or
        // date count as different photos.
        return id == o.id && size == o.size && dateModified == o.dateModified && width == o.width && height == o.height
                && java.util.Objects.equals(name, o.name) && java.util.Objects.equals(path, o.path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, name, path, size, dateModified, width, height);
    }
}
