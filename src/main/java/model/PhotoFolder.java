package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** An image bucket of MediaStore: its id, name, cover path and photos; equal by bucket id. */
public final class PhotoFolder {
    public String id;
    public String name;
    public String cover;
    public List<PhotoItem> photos = new ArrayList<>();

    @Override
    public boolean equals(Object other) {
        // Only id counts: folders with the same id are equal whatever their photos, and two null
        // ids are equal too.
        return other instanceof PhotoFolder && Objects.equals(id, ((PhotoFolder) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
