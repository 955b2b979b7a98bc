package api;

import android.content.Context;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import me.dratadex.hodhodassistant.App;
import me.dratadex.hodhodassistant.net.ModelRoute;
import me.dratadex.hodhodassistant.tools.crp.CorePath;

/**
 * Holds the app's route table and Context. The table comes from the route file named by the
 * "route.file" setting when there is one, else from the native route data.
 */
public final class ApiClient {
    private static ModelRoute route;

    /**
     * Synchronized so concurrent first calls load the table once. Later calls return the cached
     * table.
     */
    public static synchronized ModelRoute getInstance() {
        if (route == null) {
            String file = System.getProperty("route.file");
            if (file == null) {
                route = new CorePath().loadRoute();
            } else {
                try (Reader reader = new FileReader(file)) {
                    route = new Gson().fromJson(reader, ModelRoute.class);
                } catch (IOException e) {
                    // An unreadable file fails instead of falling back to the native data. Because
                    // route is still null, the next call tries again.
                    throw new IllegalStateException("route file " + file, e);
                }
            }
        }
        return route;
    }

    public static Context getContext() {
        return App.appContext;
    }
}
