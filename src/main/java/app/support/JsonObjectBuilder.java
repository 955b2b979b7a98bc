/*
 * Collects key-value pairs into an insertion-ordered map, and toString serializes that map with
 * Gson. A value that is itself a JsonObjectBuilder is stored as its map, so it nests as a JSON
 * object rather than as a quoted string.
 */
package app.support;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * A JSON builder for creating a JSON string from a LinkedHashMap
 * */
public final class JsonObjectBuilder {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public JsonObjectBuilder() {}
    public JsonObjectBuilder(Pair... pairs)
    {
        this();
        putPairs(pairs);
    }

    public void putPairs(final Pair... pairs)
    {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        for (Pair pair : pairs) {
            // A repeated key overwrites the earlier value but keeps the key's first position. A
            // non-String key throws ClassCastException.
            values.put((String) pair.getFirst(), pair.getSecond() instanceof JsonObjectBuilder o ? o.values : pair.getSecond());
        }
    }

    @NonNull
    @Override
    public String toString()
    {
        return new Gson().toJson(values);
    }
}
