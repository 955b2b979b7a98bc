/*
 * Every call opens the same private preferences file, app_store, through App.appContext. Values
 * are stored as Gson JSON strings and written with apply, so each write finishes in the
 * background.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import me.dratadex.hodhodassistant.App;

/** Keeps objects as JSON in the app's shared preferences. */
public final class PreferenceStore {
    private static SharedPreferences preferences() {
        return App.appContext.getSharedPreferences("app_store", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return preferences().contains(key);
    }

    public static Object get(String key, Class cls, Object defaultValue) {
        String json = preferences().getString(key, null);
        // A missing key returns defaultValue without any parsing. A stored value is parsed into
        // cls, so cls should match the type that was stored.
        return json == null ? defaultValue : new Gson().fromJson(json, cls);
    }

    public static void put(Object value, String key) {
        preferences().edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static void putLong(long value, String key) {
        put(value, key);
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
