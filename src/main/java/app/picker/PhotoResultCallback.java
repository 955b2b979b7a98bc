package app.picker;

import model.PhotoItem;

/** Receives the photo picked and confirmed in the picker, with the hash of its file. */
public interface PhotoResultCallback {
    void onPhotoPicked(PhotoItem photoItem, String hash);
}
