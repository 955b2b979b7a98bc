package crop;

/** Told when the crop view cannot load its image. */
public interface ImageLoadCallback {
    /**
     * This is the only event here. Implementers get no error detail.
     */
    void onLoadFailed();
}
