/*
 * Failure callback for the crop image load: it dismisses the photo confirm dialog and shows a
 * short "Image load failed" toast using the dialog's context.
 */
package dialog;

import android.widget.Toast;

import crop.ImageLoadCallback;

public final class CropLoadCallback implements ImageLoadCallback {
    public final PhotoConfirmDialog dialog;

    public CropLoadCallback(PhotoConfirmDialog photoConfirmDialog) {
        this.dialog = photoConfirmDialog;
    }

    @Override
    public final void onLoadFailed() {
        PhotoConfirmDialog photoConfirmDialog = this.dialog;
        photoConfirmDialog.dismiss();
        Toast.makeText(photoConfirmDialog.requireContext(), "Image load failed", Toast.LENGTH_SHORT).show();
    }
}
