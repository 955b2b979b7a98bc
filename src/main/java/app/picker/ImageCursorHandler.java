/*
 * Queries external MediaStore images and builds two views of the rows: PhotoFolder albums grouped
 * by bucket, and a flat list of every photo in cursor order. showResults stores the result on the
 * picker activity. It then puts a synthetic "All Images" album at the front, makes it the current
 * folder and installs an ImageAdapter on the list. A null cursor still reaches showResults, with
 * empty lists.
 */
package app.picker;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import me.dratadex.picker.PickerActivity;

import app.media.CursorHandler;
import app.databinding.PickerBinding;
import app.media.list.ImageAdapter;
import app.media.model.AlbumResult;
import model.PhotoItem;
import model.PhotoFolder;

public final class ImageCursorHandler extends CursorHandler {
    public final PickerActivity activity;

    public ImageCursorHandler(PickerActivity pickerActivity) {
        this.activity = pickerActivity;
    }

    @Override
    public final String[] getProjection() {
        return new String[]{"_id", "_data", "bucket_id", "bucket_display_name", "_display_name", "_size", "date_modified", "width", "height"};
    }

    @Override
    public final Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public final void onCursorLoaded(Cursor cursor) {
        ArrayList albumList = new ArrayList();
        ArrayList photoList = new ArrayList();
        AlbumResult albumResult;
        // With no cursor the result is empty, so the screen shows only the All Images album, with
        // a null cover.
        if (cursor == null) {
            albumResult = new AlbumResult();
            albumResult.albums = albumList;
            albumResult.items = photoList;
        } else {
            while (cursor.moveToNext()) {
                String albumId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                String albumName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                int imageId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                long imageWidth = cursor.getLong(cursor.getColumnIndexOrThrow("width"));
                long imageHeight = cursor.getLong(cursor.getColumnIndexOrThrow("height"));
                // A PhotoFolder is built for every row and used only as a lookup key unless its
                // bucket is new.
                PhotoFolder imageAlbum = new PhotoFolder();
                imageAlbum.id = albumId;
                imageAlbum.name = albumName;
                PhotoItem photo = new PhotoItem(imageId, displayName, filePath, fileSize, dateModified, imageWidth, imageHeight);
                // Grouping is a linear scan through PhotoFolder equality; when a match exists, the
                // freshly built album is dropped.
                if (albumList.contains(imageAlbum)) {
                    ((PhotoFolder) albumList.get(albumList.indexOf(imageAlbum))).photos.add(photo);
                } else {
                    // The first image of a bucket becomes its cover
                    imageAlbum.cover = filePath;
                    imageAlbum.photos.add(photo);
                    albumList.add(imageAlbum);
                }
                // Every photo also goes to the flat list, whichever album it joined, so items
                // holds all rows.
                photoList.add(photo);
            }
            albumResult = new AlbumResult();
            albumResult.albums = albumList;
            albumResult.items = photoList;
        }
        showResults(albumResult);
    }

    public final void showResults(AlbumResult albumResult) {
        PickerActivity pickerActivity = this.activity;
        // Stored first, so the next reads of photoResult see the result just passed in.
        pickerActivity.photoResult = albumResult;
        PhotoFolder imageAlbum = new PhotoFolder();
        List<PhotoItem> allPhotos = pickerActivity.photoResult.items;
        // The All Images album holds the same list object as photoResult.items, not a copy.
        imageAlbum.photos = allPhotos;
        // The cover is the first photo's path, or null when there are no images.
        imageAlbum.cover = allPhotos.isEmpty() ? null : allPhotos.get(0).path;
        imageAlbum.name = "All Images";
        imageAlbum.id = "::All";
        // Inserting at index 0 puts All Images first and adds it to albumResult.albums itself.
        pickerActivity.photoResult.albums.add(0, imageAlbum);
        pickerActivity.currentFolder = imageAlbum;
        // The adapter gets its own copy, so changes to its list leave photoResult.items as they are.
        ArrayList photosCopy = new ArrayList(albumResult.items);
        PickerResultHandler pickerResultHandler = new PickerResultHandler(pickerActivity, 1);
        ImageAdapter imageAdapter = new ImageAdapter();
        imageAdapter.context = pickerActivity;
        imageAdapter.images = photosCopy;
        imageAdapter.listener = pickerResultHandler;
        pickerActivity.adapterPhotos = imageAdapter;
        PickerBinding pickerBinding = pickerActivity.binding;
        // If binding is unset, this throws only after photoResult, currentFolder and adapterPhotos
        // have already been updated.
        if (pickerBinding != null) {
            pickerBinding.list.setAdapter(imageAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
