/*
 * Two albums with the same bucketId, including two null ids, are equal and hash alike, whatever
 * their names or items. So a set or map of albums keeps one entry per bucket.
 */
package app.media.model;

import java.util.List;
import java.util.Objects;

/** A video bucket of MediaStore; equal by bucket id. */
public final class VideoAlbum {
    public List items;
    public String bucketId;
    public String bucketName;

    @Override
    public boolean equals(Object other) {
        return other instanceof VideoAlbum && Objects.equals(bucketId, ((VideoAlbum) other).bucketId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(bucketId);
    }
}
