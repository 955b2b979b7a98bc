/*
 * Only afterTextChanged does anything. For every kind it treats target as an AudioListAdapter,
 * rebuilds the adapter's audios list from its filtered list, and then redraws the whole list.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

import app.media.list.AudioListAdapter;
import model.AudioItem;

/** Filters the audio list by name as the search text changes. */
public final class AudioSearchWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public AudioSearchWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            default: {
                AudioListAdapter adapter = (AudioListAdapter) target;
                // The query is trimmed and lower-cased the same way as the names, so "  Rain "
                // matches "Morning rain". An empty query copies every item back, and items with a
                // null name appear only then.
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                adapter.audios.clear();
                for (AudioItem audio : adapter.filtered) {
                    if (query.isEmpty() || (audio.name != null && audio.name.toLowerCase(Locale.ROOT).contains(query))) {
                        adapter.audios.add(audio);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
