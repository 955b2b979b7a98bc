package me.dratadex.hodhodassistant.tools.crp;

import me.dratadex.hodhodassistant.net.ModelRoute;

import com.google.gson.Gson;

import crypto.StringCipher;

import kotlin.jvm.internal.Intrinsics;

/**
 * The native methods are bound by name from the "core" library.
 */
public final class CorePath {

    static {
        System.loadLibrary("core");
    }



    /**
     * Native method names must keep their current names and signatures, because the "core" library
     * binds them by name.
     */
    private final native String getGeo();

    private final native String getKeygen();

    /**
     * Builds the route model from the native data. The order matters: reverse first, then decode
     * with the native key, then parse the result as JSON into ModelRoute.
     */
    public final ModelRoute loadRoute() {
        Gson decoder = new Gson();
        StringCipher cipher = new StringCipher(0,3);
        String data = getGeo();
        Intrinsics.checkNotNullParameter(data, "<this>");
        // The native string is stored reversed and encrypted with the native key.
        StringBuilder builder = new StringBuilder((CharSequence)data).reverse();
        Intrinsics.checkNotNullExpressionValue(builder, "reverse(...)");
        data = cipher.decode(builder.toString(), getKeygen());
        Object mode = decoder.fromJson(data, ModelRoute.class);
        Intrinsics.checkNotNullExpressionValue(mode, "fromJson(...)");
        return (ModelRoute)mode;
    }
}
