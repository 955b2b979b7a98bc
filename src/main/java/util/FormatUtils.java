/*
 * Formats byte counts and millisecond durations as picker labels. Locale.ENGLISH keeps Latin
 * digits and a dot decimal separator whatever the device language.
 */
package util;

import java.util.Locale;

/** Sizes and durations as the picker shows them. */
public final class FormatUtils {
    public static String formatSize(long bytes) {
        // Each step divides by 1024. For example, 1023 stays "1023 B" and 1536 becomes "1.5 KB".
        if (bytes < 1024) return bytes + " B";
        double kb = bytes / 1024.0;
        if (kb < 1024) return String.format(Locale.ENGLISH, "%.1f KB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.ENGLISH, "%.1f MB", mb);
        return String.format(Locale.ENGLISH, "%.2f GB", mb / 1024.0);
    }

    /** Milliseconds as mm:ss, or h:mm:ss from an hour up. */
    public static String formatTime(long millis) {
        // Seconds are truncated, so 3725999 ms gives 3725 s, which is shown as "1:02:05".
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = (seconds / 60) % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, s) : String.format(Locale.ENGLISH, "%02d:%02d", m, s);
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }
}
