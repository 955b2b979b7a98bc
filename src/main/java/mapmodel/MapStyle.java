package mapmodel;

import android.content.Context;

import com.google.android.gms.maps.model.MapStyleOptions;

import me.dratadex.hodhodassistant.R;

/** The app's map style, read from res/raw/map_style.json. */
public final class MapStyle {
    public static MapStyleOptions load(Context context) {
        // The raw JSON is read on every call. Nothing is cached.
        return MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style);
    }
}
