/*
 * Dispatches picker events to a PickerActivity; the type fixed at construction decides how invoke
 * treats its argument. Types 2, 3, 5, 6 and 7 handle a chosen folder, audio item, video item, file
 * and file list, either by updating adapters, bindings and the bottom bar or by closing the
 * picker. Every other type treats the argument as a PhotoItem and goes through onPhotoSelected.
 * There, type 1 first shows a confirm dialog whose result comes back as type 0. Every other type
 * starts a CameraProviderListener thread that ends in a PickerCallback, or closes the picker when
 * no result callback is registered.
 */
package app.picker;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DiffUtil.DiffResult;

import app.media.list.MediaAdapter;
import app.media.list.ImageAdapter;

import app.support.MultiTypeDiffCallback;

import util.FormatUtils;

import app.adapters.CategoryAdapter;

import kotlin.jvm.internal.Lambda;

import tasks.CameraProviderListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

import me.dratadex.picker.PickerActivity;

import util.DimenUtils;

import app.databinding.PickerBinding;

import loader.DirectoryLoader;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import dialog.PhotoConfirmDialog;

import model.AudioItem;
import model.PhotoItem;
import app.media.model.VideoItem;
import model.PhotoFolder;

public final class PickerResultHandler extends Lambda implements Function1 {
    public final int type;
    public final PickerActivity activity;

    public PickerResultHandler(PickerActivity pickerActivity, int type) {
        super(1);
        this.type = type;
        this.activity = pickerActivity;
    }

    /**
     * Every type except 1 sends the photo on or closes the picker, and the branches differ only in
     * the PickerCallback type. Checking resultCallback first means no thread starts when nothing
     * would receive the result.
     */
    public final void onPhotoSelected(PhotoItem photoItem) {
        PickerActivity pickerActivity = this.activity;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(photoItem, "photoItem");
                PhotoResultCallback photoPickCallback = PickerState.resultCallback;
                if (photoPickCallback != null) {
                    File file = new File(photoItem.path);
                    // Work on the file runs off the main thread; the PickerCallback created here
                    // finishes the activity once it is invoked.
                    new Thread(new CameraProviderListener(file, 15, new PickerCallback(photoItem,pickerActivity,0))).start();
                    break;
                } else {
                    pickerActivity.finishAndRemoveTask();
                    break;
                }
            case 1:
                Intrinsics.checkNotNullParameter(photoItem, "it");
                // The dialog's result goes to a type 0 handler, which comes back into case 0 of
                // this method.
                new PhotoConfirmDialog(photoItem, new PickerResultHandler(pickerActivity,0)).show(pickerActivity.getSupportFragmentManager(), "cph");
                break;
            default:
                Intrinsics.checkNotNullParameter(photoItem, "photoItem");
                PhotoResultCallback registeredCallback = PickerState.resultCallback;
                if (registeredCallback != null) {
                    File pickedFile = new File(photoItem.path);
                    // Same as case 0, but passes type 1 to PickerCallback, which treats both types
                    // alike.
                    new Thread(new CameraProviderListener(pickedFile, 15, new PickerCallback(photoItem,pickerActivity,1))).start();
                    break;
                } else {
                    pickerActivity.finishAndRemoveTask();
                    break;
                }
        }
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        PickerActivity pickerActivity = this.activity;
        switch (this.type) {
            case 0:
                onPhotoSelected((PhotoItem) value);
                return unit;
            case 1:
                onPhotoSelected((PhotoItem) value);
                return unit;
            case 2: {
                PhotoFolder photoFolder = (PhotoFolder) value;
                Intrinsics.checkNotNullParameter(photoFolder, "it");
                // currentFolder is saved first, so PickerClickListener can pass its id to the
                // folder dialog next time.
                pickerActivity.currentFolder = photoFolder;
                ImageAdapter photosAdapter = pickerActivity.adapterPhotos;
                if (photosAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterPhotos");
                    throw null;
                }
                // Copying the folder's photos means that clearing the adapter's list below can't
                // empty the source being added back, even if both were the same list.
                ArrayList photos = new ArrayList(photoFolder.photos);
                ArrayList currentPhotos = photosAdapter.images;
                // calculateDiff compares the lists right away, so it must run before the adapter's
                // list is cleared.
                DiffResult diffResult = DiffUtil.calculateDiff(new MultiTypeDiffCallback(currentPhotos, photos, 2));
                currentPhotos.clear();
                currentPhotos.addAll(photos);
                // Dispatching after the list holds the new photos lets the adapter update only the
                // changed rows, checked against the new data.
                diffResult.dispatchUpdatesTo(photosAdapter);
                PickerBinding binding = pickerActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.txtFolderName.setText(photoFolder.name);
                return unit;
            }
            case 3: {
                AudioItem audio = (AudioItem) value;
                Intrinsics.checkNotNullParameter(audio, "audio");
                PickerBinding binding = pickerActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.txtAudioName.setText(audio.name);
                PickerBinding infoBinding = pickerActivity.binding;
                if (infoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                infoBinding.txtAudioInfo.setText(FormatUtils.formatDuration(audio.duration) + "  ●  " + FormatUtils.formatSize(audio.size));
                // The reveal and the extra padding happen only for the first audio item picked;
                // bottomBarShown stays true afterwards.
                if (!pickerActivity.bottomBarShown) {
                    pickerActivity.bottomBarShown = true;
                    PickerBinding barBinding = pickerActivity.binding;
                    if (barBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayoutCompat bottomBar = barBinding.layoutBottom;
                    Intrinsics.checkNotNullExpressionValue(bottomBar, "binding.layoutBottom");
                    // INVISIBLE keeps the bar's space for layout while it's hidden, so the delayed
                    // reveal can show it after 350 ms.
                    bottomBar.setVisibility(View.INVISIBLE);
                    bottomBar.post(new CircularRevealTask(bottomBar, 350L));
                    PickerBinding listBinding = pickerActivity.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = listBinding.list;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.list");
                    PickerBinding paddingBinding = pickerActivity.binding;
                    if (paddingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int paddingBottom = paddingBinding.list.getPaddingBottom();
                    // Adds 140dp to the current bottom padding; if that padding was just the
                    // inset, the result matches what PickerInsetsListener sets while the bar is
                    // shown.
                    view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), ((int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140)) + paddingBottom);
                }
                return unit;
            }
            case 5: {
                Intrinsics.checkNotNullParameter((VideoItem) value, "it");
                // A picked video only closes the picker here.
                pickerActivity.finishAndRemoveTask();
                return unit;
            }
            case 6: {
                File file = (File) value;
                Intrinsics.checkNotNullParameter(file, "filePick");
                // A plain file closes the picker; a directory is opened inside it.
                if (!file.isDirectory()) {
                    pickerActivity.finishAndRemoveTask();
                } else {
                    CategoryAdapter categoryAdapter = pickerActivity.directoryAdapter;
                    if (categoryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterDirectory");
                        throw null;
                    }
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "filePick.absolutePath");
                    // The breadcrumb path is updated before the listing starts, so it shows the
                    // new directory while its files load.
                    categoryAdapter.setPath(absolutePath);
                    DirectoryLoader directoryLoader = pickerActivity.fileLoader;
                    if (directoryLoader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filesLoader");
                        throw null;
                    }
                    String directoryPath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(directoryPath, "filePick.absolutePath");
                    // The directory is listed on a new thread with the loader, the code 16 and the
                    // path, which keeps file access off the main thread.
                    new Thread(new CameraProviderListener(directoryLoader, 16, directoryPath)).start();
                }
                return unit;
            }
            case 7: {
                ArrayList files = (ArrayList) value;
                Intrinsics.checkNotNullParameter(files, "it");
                // Clears Glide's in-memory cache before the list is replaced; Glide requires this
                // call to be made on the main thread.
                Glide.get(pickerActivity).clearMemory();
                System.gc();
                MediaAdapter mediaAdapter = pickerActivity.listAdapter;
                if (mediaAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterFiles");
                    throw null;
                }
                mediaAdapter.items = files;
                // The whole list is replaced, so every row is rebound rather than diffed.
                mediaAdapter.notifyDataSetChanged();
                // The breadcrumbs follow the directory listed, also when back went up one.
                pickerActivity.directoryAdapter.setPath(pickerActivity.fileLoader.currentDir.getAbsolutePath());
                return unit;
            }
            default:
                // Type 8 from PickerInsetsListener, and any other unlisted type, expects a
                // PhotoItem.
                onPhotoSelected((PhotoItem) value);
                return unit;
        }
    }
}
