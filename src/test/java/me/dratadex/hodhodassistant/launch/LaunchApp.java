/*
 * Runs the app headless under Robolectric. It builds the launch activity, then for a set time
 * advances the main looper in 100 ms steps and switches to each explicit activity the app starts.
 * At the end it prints the visible text of the last activity and of its showing dialogs, and draws
 * them all into one PNG, with each dialog centred over a dimmed layer.
 */
package me.dratadex.hodhodassistant.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import me.dratadex.hodhodassistant.StandIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Starts the stand-in server and the launcher activity, lets the app run for about 10 s, follows started activities, prints the screen and writes a screenshot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    /** The app starts against the stand-in server on loopback, which the route file points at. */
    @BeforeClass
    public static void server() {
        System.out.println("Stand-in server: " + StandIn.start().baseUrl());
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // The run time comes from the launch.millis system property, or 10000 ms when it is unset;
        // it is measured in wall-clock time, while each idleFor also moves the looper's clock on.
        long end = System.currentTimeMillis() + Long.getLong("launch.millis", 10_000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so an intent without a
            // component (an implicit one) is dropped and never started.
            if (next != null && next.getComponent() != null) activity = start(next);
            else Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Set<Dialog> dialogs = new LinkedHashSet<>();
        if (activity instanceof FragmentActivity)
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                if (f instanceof DialogFragment) dialogs.add(((DialogFragment) f).getDialog());
        // The latest dialog is often the same object as a fragment's dialog; the set keeps one of
        // each, in the order they were found.
        dialogs.add(ShadowDialog.getLatestDialog());
        dialogs.removeIf(d -> d == null || !d.isShowing());
        View decor = activity.getWindow().getDecorView();
        // A decor view that was never laid out has size 0, and createBitmap rejects a zero width
        // or height, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog d : dialogs) {
            System.out.println("Dialog:");
            View v = d.getWindow().getDecorView();
            print(v);
            // Dims everything drawn so far with black at alpha 0x99, so with two dialogs the first
            // one is dimmed again under the second.
            canvas.drawColor(0x99000000);
            canvas.save();
            // A 720 px wide screen (360dp at xhdpi) and a 600 px wide dialog give a left offset of
            // 60 px; save and restore keep this shift from carrying over to the next dialog.
            canvas.translate((bitmap.getWidth() - v.getWidth()) / 2f, (bitmap.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        File png = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(View v) {
        // A hidden or gone view skips its whole subtree; button labels are printed too, because
        // Button extends TextView.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
