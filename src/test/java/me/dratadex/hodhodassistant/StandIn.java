package me.dratadex.hodhodassistant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import app.support.PreferenceStore;

import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import me.dratadex.hodhodassistant.models.ModelServiceUser;

import server.StandInServer;

/** Starts the stand-in server once and points the app's route-table setting at it. */
public final class StandIn {
    public static StandInServer server;
    private static int port;

    /**
     * Only the first call starts a server and writes target/routes.json; later calls in this JVM
     * get the same server.
     */
    public static synchronized StandInServer start() {
        if (server == null) {
            server = StandInServer.fromSettings().start();
            port = server.port();
            File routes = server.writeRouteFile(new File("target/routes.json"));
            System.setProperty("route.file", routes.getAbsolutePath());
        }
        return server;
    }

    /** A fresh server with the first data again, on the same port. */
    public static synchronized StandInServer restart() {
        // start() comes first, so this works before any server ran; the new server takes the old
        // one's port, so the route file stays correct.
        start().stop();
        server = new StandInServer(port).start();
        return server;
    }

    /** Fresh server data, and the user of this phone signed in on this device as the app stores it. */
    public static void signIn(String phone) {
        restart();
        Settings.Secure.putString(App.appContext.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        PreferenceStore.put(new Gson().fromJson(server.login(phone, "test-device"), ModelServiceUser.class), "userAccount");
    }

    /** Runs the main looper, letting the clock move, until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            // Each pass moves the looper clock 100 ms, so delayed posts run, and sleeps 20 ms for
            // network threads; the limit counts real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }
}
