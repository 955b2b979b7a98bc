package me.dratadex.hodhodassistant.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Start command: runs {@link LaunchApp} under Robolectric, then exits (Robolectric's threads would keep the JVM alive). */
public class StartApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Exits 0 only when every test passed, else 1, so a calling script sees the result.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
