package app.support;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;

import core.ValuePair;
import json.UserJsonMapper;
import runtime.Intrinsics;

/**
 * A JSON builder for creating a JSON string from a LinkedHashMap
 * */
public final class JsonObjectBuilder {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public JsonObjectBuilder() {}
    public JsonObjectBuilder(ValuePair... pairs)
    {
        this();
        putPairs(pairs);
    }

    public void putPairs(final ValuePair... pairs)
    {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        for (ValuePair pair : pairs) {
            // Nested builders are stored as their maps so the mapper serialises them as nested
            // objects instead of builder instances.
            values.put((String) pair.first, pair.second instanceof JsonObjectBuilder o ? o.values : pair.second);
        }
    }

    @NonNull
    @Override
    public String toString()
    {
        // A new mapper is made on every call; keys appear in insertion order.
        return new UserJsonMapper().toJson(values);
    }
}
