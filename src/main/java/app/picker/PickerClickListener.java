/*
 * Handles the picker's button clicks, with the type given at construction choosing the action. One
 * type closes the picker. Another opens a folder chooser whose selection goes to
 * PickerResultHandler type 2. A third asks for the camera permission, creates a temporary JPEG in
 * the cache and starts the capture launcher with a FileProvider Uri to it. Checked exceptions from
 * the capture branch pass through rethrow unwrapped.
 */
package app.picker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.util.PermissionHelper;
import app.util.Task;
import app.ui.dialogs.PhotoFolderDialog;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import me.dratadex.picker.PickerActivity;

import model.PhotoFolder;

public final class PickerClickListener implements View.OnClickListener {
    public final PickerActivity activity;
    public final int type;

    public PickerClickListener(PickerActivity pickerActivity, int type) {
        this.type = type;
        this.activity = pickerActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            PickerActivity pickerActivity = this.activity;
            // Type 0, and any value other than 1 or 2, closes the picker.
            switch (this.type) {
                case 0: {
                    Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                    pickerActivity.finishAndRemoveTask();
                    return;
                }
                case 1: {
                    Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                    PhotoFolder selectedFolder = pickerActivity.currentFolder;
                    // Before any folder is chosen currentFolder is null, and the dialog gets an
                    // empty id instead of null.
                    String folderId = selectedFolder == null ? "" : selectedFolder.id;
                    List albums = pickerActivity.photoResult.albums;
                    Intrinsics.checkNotNullExpressionValue(albums, "photoResult.folders");
                    PhotoFolder[] folders = (PhotoFolder[]) albums.toArray(new PhotoFolder[0]);
                    Intrinsics.checkNotNullExpressionValue(folderId, "folderId");
                    // Choosing a folder calls PickerResultHandler type 2, which stores it as
                    // currentFolder and shows its photos.
                    new PhotoFolderDialog(folders, folderId, new PickerResultHandler(pickerActivity, 2)).show(pickerActivity.getSupportFragmentManager(), "pf");
                    return;
                }
                case 2: {
                    Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                    // The camera app may be started only once CAMERA is granted (the app declares
                    // it), so it is asked for first and the click runs again once granted.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(pickerActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.request(pickerActivity, new String[]{Manifest.permission.CAMERA}, null, new Task() {
                            @Override
                            public void run() {
                                onClick(view);
                            }
                        });
                        return;
                    }
                    File file = new File(pickerActivity.getCacheDir().getAbsolutePath() + "/capImages");
                    // mkdirs returns false when the folder already exists; the result is ignored
                    // because createTempFile only needs the folder to be present.
                    file.mkdirs();
                    // Each click gets a new unique name starting with fpicker and ending in .jpg,
                    // so earlier captures aren't overwritten.
                    File captureFile = File.createTempFile("fpicker", ".jpg", file);
                    // The camera app writes through this content Uri. The authority must match a
                    // FileProvider declared as the package name plus .provider, or getUriForFile
                    // throws.
                    Uri uri = FileProvider.getUriForFile(pickerActivity, pickerActivity.getPackageName() + ".provider", captureFile);
                    // Saved before launching because the capture result carries only a success
                    // flag; PickerInsetsListener.onActivityResult reads this path back.
                    pickerActivity.capturePath = captureFile.getAbsolutePath();
                    pickerActivity.resultLauncher.launch(uri);
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                    pickerActivity.finishAndRemoveTask();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // createTempFile can throw IOException, which onClick can't declare; catching
            // Throwable lets it leave unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
