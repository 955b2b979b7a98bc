/*
 * Queries external MediaStore videos and turns each row into a VideoItem. Each item is added both
 * to a VideoAlbum for its bucket and to a flat list. The flat list, copied into a new list, feeds
 * a MediaAdapter set on the picker activity's list.
 */
package app.picker;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.picker.PickerActivity;

import app.media.CursorHandler;
import app.databinding.PickerBinding;
import app.media.list.MediaAdapter;
import app.media.model.VideoAlbum;
import app.media.model.VideoItem;

public final class VideoCursorHandler extends CursorHandler {
    public final PickerActivity activity;

    public VideoCursorHandler(PickerActivity pickerActivity) {
        this.activity = pickerActivity;
    }

    @Override
    public final String[] getProjection() {
        return new String[]{"_id", "_data", "bucket_id", "bucket_display_name", "_display_name", "duration", "_size", "date_modified"};
    }

    @Override
    public final Uri getContentUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public final void onCursorLoaded(final Cursor cursor) {
        ArrayList albumList = new ArrayList();
        ArrayList videoList = new ArrayList();
        while (cursor.moveToNext()) {
            final String albumId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
            final String albumName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
            final int videoId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            long durationMs = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
            long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
            cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
            // The constructor takes id, name, path and size; duration is set separately right
            // after.
            VideoItem videoItem = new VideoItem(videoId, displayName, filePath, fileSize);
            videoItem.duration = durationMs;
            final VideoAlbum videoAlbum = new VideoAlbum();
            // Each candidate album gets its own items list before the lookup, so a new bucket's
            // album can take its first item.
            videoAlbum.items = new ArrayList();
            videoAlbum.bucketId = albumId;
            videoAlbum.bucketName = albumName;
            // contains and indexOf match through VideoAlbum equality; on a match the fresh album
            // is discarded and the item joins the album first created for that bucket.
            if (albumList.contains(videoAlbum)) {
                ((VideoAlbum) albumList.get(albumList.indexOf(videoAlbum))).items.add(videoItem);
            } else {
                videoAlbum.items.add(videoItem);
                albumList.add(videoAlbum);
            }
            // Every video reaches the flat list in cursor order, whichever album it joined.
            videoList.add(videoItem);
        }
        ArrayList videoListCopy = new ArrayList();
        // The adapter receives this copy, filled by toCollection, not videoList itself.
        CollectionsKt.toCollection(videoList, videoListCopy);
        final PickerActivity pickerActivity = this.activity;
        PickerResultHandler pickerResultHandler = new PickerResultHandler(pickerActivity, 5);
        MediaAdapter mediaAdapter = new MediaAdapter(pickerActivity, videoListCopy, pickerResultHandler, 1);
        PickerBinding pickerBinding = pickerActivity.binding;
        // If binding has not been set yet, this throws UninitializedPropertyAccessException and
        // the list keeps its old adapter.
        if (pickerBinding != null) {
            pickerBinding.list.setAdapter(mediaAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
