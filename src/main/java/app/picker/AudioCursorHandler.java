/*
 * Supplies an audio query on external MediaStore storage and turns each loaded cursor into
 * AudioItem rows shown in the picker's list. Each load builds a new AudioListAdapter and attaches
 * it to the list. The search field is then rewired to that adapter: the searchWatcher field
 * remembers the previous watcher so it can be removed first, which leaves one watcher from this
 * handler on the field at a time.
 */
package app.picker;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.picker.PickerActivity;

import app.media.CursorHandler;
import app.databinding.PickerBinding;
import app.media.list.AudioListAdapter;
import model.AudioItem;
import app.support.AudioSearchWatcher;

public final class AudioCursorHandler extends CursorHandler {
    public final PickerActivity activity;
    /**
     * The watcher attached by the last onCursorLoaded; it is null before the first load.
     */
    private AudioSearchWatcher searchWatcher;

    public AudioCursorHandler(PickerActivity pickerActivity) {
        this.activity = pickerActivity;
    }

    @Override
    public final String[] getProjection() {
        // onCursorLoaded looks up each of these columns with getColumnIndexOrThrow, so dropping
        // one here makes it throw IllegalArgumentException.
        return new String[]{"_id", "_data", "_display_name", "duration", "_size", "date_modified"};
    }

    @Override
    public final Uri getContentUri() {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public final void onCursorLoaded(final Cursor cursor) {
        ArrayList audios = new ArrayList();
        // Iterates from the cursor's current position; a fresh query result starts before its
        // first row, so every row is read.
        while (cursor.moveToNext()) {
            AudioItem audioItem = new AudioItem();
            int audioId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            long durationMs = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
            long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
            cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
            audioItem.id = audioId;
            audioItem.name = displayName;
            audioItem.path = filePath;
            audioItem.duration = durationMs;
            audioItem.size = fileSize;
            audios.add(audioItem);
        }
        ArrayList audiosCopy = new ArrayList();
        // The adapter receives this second list, filled from the first one by toCollection.
        CollectionsKt.toCollection(audios, audiosCopy);
        PickerActivity pickerActivity = this.activity;
        PickerResultHandler pickerResultHandler = new PickerResultHandler(pickerActivity, 3);
        AudioListAdapter audioListAdapter = new AudioListAdapter(pickerActivity, audiosCopy, pickerResultHandler);
        PickerBinding listBinding = pickerActivity.binding;
        // Accessing binding before the activity has set it throws
        // UninitializedPropertyAccessException, and the list keeps its old adapter.
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        listBinding.list.setAdapter(audioListAdapter);
        PickerBinding searchBinding = pickerActivity.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView editSearch = searchBinding.editSearch;
        Intrinsics.checkNotNullExpressionValue(editSearch, "binding.editSearch");
        // Search text changes go to this adapter; the watcher of an earlier load leaves the field.
        editSearch.removeTextChangedListener(this.searchWatcher);
        // The watcher is built around the new adapter, so typed text affects only the latest
        // load's list.
        this.searchWatcher = new AudioSearchWatcher(4, audioListAdapter);
        editSearch.addTextChangedListener(this.searchWatcher);
    }
}
