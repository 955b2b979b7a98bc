package app.picker;

import model.CropResult;

/** Receives the photo picked and confirmed in the picker, with the hash of its file. */
public interface PhotoResultCallback {
    void onPhotoPicked(CropResult photoItem, String hash);
}
