/*
 * Checks start-up routing by launching the manifest's launcher activity, SplashActivity, and
 * reading the first activity it starts. Routing is checked with no account stored, with stored
 * accounts of three roles, after an expired session, when the server offers a newer version, and
 * when the first request fails. The StandIn server starts once for the class and is not reset
 * between tests, except after the version test and in the retry test. Stored accounts are written
 * straight to PreferenceStore under "userAccount".
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.support.TownsAndCategories;
import app.support.PreferenceStore;

import com.google.gson.Gson;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.LoginActivity;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ui.VersionDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    private static Application app() {
        return (Application) App.appContext;
    }

    /** Starts the app from the manifest's launcher and returns the next activity it starts. */
    private static Intent launch() throws Exception {
        // The launcher class is read from the package manager's launch intent, and the test
        // asserts that it is SplashActivity, not just assumes it.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(SplashActivity.class, launcher);
        Robolectric.buildActivity(launcher, intent).setup();
        Intent[] next = new Intent[1];
        // Returns null if no activity starts within 10 s, so callers assert on the result.
        StandIn.waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, 10_000);
        return next[0];
    }

    private static void signIn(String phone) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // Each call overwrites the account stored under "userAccount", so a loop can switch users
        // without clearing the store.
        PreferenceStore.put(new Gson().fromJson(StandIn.server.login(phone, "test-device"), ModelServiceUser.class), "userAccount");
    }

    @Test
    public void withoutAccountStartUpLoadsTownsAndOpensLogin() throws Exception {
        // The app's static context must be the same object as the test framework's application, or
        // App.appContext would point at a different one.
        assertSame(App.appContext, androidx.test.core.app.ApplicationProvider.getApplicationContext());
        Intent next = launch();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Towns and categories are loaded from the server during start-up, before the login screen
        // opens.
        assertFalse(TownsAndCategories.allTowns.isEmpty());
        assertFalse(TownsAndCategories.allCategories.isEmpty());
    }

    @Test
    public void storedAccountIsRoutedByRole() throws Exception {
        String[][] cases = {
                {"09120000001", PollRegActivity.class.getName()},
                {"09120000002", LandsManageActivity.class.getName()},
                {"09120000003", MainActivity.class.getName()}};
        // The server is not reset between cases; each case only changes the stored account before
        // launching again.
        for (String[] c : cases) {
            signIn(c[0]);
            Intent next = launch();
            assertNotNull(c[0], next);
            assertEquals(c[0], c[1], next.getComponent().getClassName());
        }
    }

    @Test
    public void invalidSessionClearsTheStoreAndOpensLogin() throws Exception {
        signIn("09120000003");
        // Expiring the sessions after sign-in leaves a stored account whose token the server
        // rejects.
        StandIn.server.expireSessions("09120000003");
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The rejected session clears the stored account as well as opening login.
        assertFalse(PreferenceStore.contains("userAccount"));
        assertEquals("لطفا دوباره وارد شوید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionStopsStartUpAtTheVersionDialog() throws Exception {
        // A newer version record is added to the server, which the finally block later removes by
        // restarting it.
        StandIn.server.addVersion(1, 8, "1.1");
        try {
            Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            // The update offer appears as a fragment tagged "bu" on the splash screen.
            assertTrue(StandIn.waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("bu") != null, 10_000));
            Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("bu");
            assertTrue(dialog instanceof VersionDialog);
            assertEquals(1, splash.versions.size());
            // A fixed 3 s wait shows that start-up stays at the dialog and starts no other
            // activity.
            StandIn.waitFor(() -> false, 3_000);
            assertEquals(null, shadowOf(app()).getNextStartedActivity());
        } finally {
            // Restarting brings back the first data without the added version, so later tests are
            // not stopped at the dialog.
            StandIn.restart();
        }
    }

    @Test
    public void failedRequestIsRetried() throws Exception {
        // The first start-up request fails because the server is stopped.
        StandIn.server.stop();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // During the one-second pause no activity is started.
        StandIn.waitFor(() -> false, 1_000);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        StandIn.restart();
        Intent[] next = new Intent[1];
        // After the restart, start-up goes on without a new launch, which shows the failed request
        // is tried again.
        assertTrue(StandIn.waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, 10_000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
