package app.picker;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import me.dratadex.picker.PickerActivity;

import app.media.CursorHandler;
import app.databinding.PickerBinding;
import app.media.list.ImageAdapter;
import app.media.model.AlbumResult;
import model.CropResult;
import model.PhotoFolder;

/**
 * Groups MediaStore images by bucket into albums and hands the result to the picker activity.
 */
public final class ImageCursorHandler extends CursorHandler {
    public final PickerActivity activity;

    public ImageCursorHandler(PickerActivity pickerActivity) {
        this.activity = pickerActivity;
    }

    @Override
    public final String[] getProjection() {
        // Every column read in onCursorLoaded must be listed here, because getColumnIndexOrThrow
        // throws for a column that is absent.
        return new String[]{"_id", "_data", "bucket_id", "bucket_display_name", "_display_name", "_size", "date_modified", "width", "height"};
    }

    @Override
    public final Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public final void onCursorLoaded(Cursor cursor) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        AlbumResult albumResult;
        // A null cursor still produces a result, with no albums and no items, so the list is shown
        // empty rather than skipped.
        if (cursor == null) {
            albumResult = new AlbumResult();
            albumResult.albums = arrayList;
            albumResult.items = arrayList2;
        } else {
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                String string2 = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                int i3 = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String string3 = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                long j3 = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                String string4 = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                long j5 = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                long j6 = cursor.getLong(cursor.getColumnIndexOrThrow("width"));
                long j7 = cursor.getLong(cursor.getColumnIndexOrThrow("height"));
                PhotoFolder imageAlbum = new PhotoFolder();
                imageAlbum.id = string;
                imageAlbum.name = string2;
                CropResult cropResult = new CropResult(i3, string3, string4, j3, j5, j6, j7);
                // Grouping is a linear scan through ImageAlbum equality; when a match exists, the
                // freshly built album is dropped.
                if (arrayList.contains(imageAlbum)) {
                    ((PhotoFolder) arrayList.get(arrayList.indexOf(imageAlbum))).photos.add(cropResult);
                } else {
                    // The first image of a bucket becomes its cover
                    imageAlbum.cover = string4;
                    imageAlbum.photos.add(cropResult);
                    arrayList.add(imageAlbum);
                }
                // Every image also goes into the flat list, in cursor order, whatever bucket it
                // belongs to.
                arrayList2.add(cropResult);
            }
            albumResult = new AlbumResult();
            albumResult.albums = arrayList;
            albumResult.items = arrayList2;
        }
        showResults(albumResult);
    }

    /**
     * Stores the result on the activity, puts an all-images album first, selects it and shows
     * every item.
     */
    public final void showResults(Object obj) {
        AlbumResult albumResult = (AlbumResult) obj;
        PickerActivity pickerActivity = this.activity;
        pickerActivity.selection = albumResult;
        PhotoFolder imageAlbum = new PhotoFolder();
        List<CropResult> list = pickerActivity.selection.items;
        imageAlbum.photos = list;
        // The cover is the first image, or null when there are no images.
        imageAlbum.cover = list.isEmpty() ? null : list.get(0).path;
        imageAlbum.name = "All Images";
        imageAlbum.id = "::All";
        // This changes the albums list of the stored result itself, so the combined album comes
        // first.
        pickerActivity.selection.albums.add(0, imageAlbum);
        pickerActivity.unusedCallback = imageAlbum;
        Collection collection = albumResult.items;
        // The adapter gets its own copy, so changes to its list leave selection.items as they are.
        ArrayList arrayList = new ArrayList(collection);
        PickerResultHandler pickerResultHandler = new PickerResultHandler(pickerActivity, 1);
        ImageAdapter imageAdapter = new ImageAdapter();
        imageAdapter.context = pickerActivity;
        imageAdapter.images = arrayList;
        imageAdapter.listener = pickerResultHandler;
        pickerActivity.unusedState = imageAdapter;
        PickerBinding pickerBinding = pickerActivity.binding;
        // The binding must be set before the cursor loads; otherwise this throws.
        if (pickerBinding != null) {
            pickerBinding.list.setAdapter(imageAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
