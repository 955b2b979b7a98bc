/*
 * File suffixes for cache names; toString returns the dotted form that cacheFileName appends.
 */
package app.lottie.network;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    private FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
