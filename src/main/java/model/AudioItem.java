package model;

/** An audio row of MediaStore. */
public final class AudioItem {
    /**
     * All fields are mutable and stay zero or null until filled.
     */
    public int id;
    public String name;
    public String path;
    public long duration;
    public long size;
}
