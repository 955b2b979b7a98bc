// Stand-in for the app's Persian date formatting library (not served): formats with android.icu's
// persian calendar. Patterns are PHP-style: Y year, F month name, m/n month number, d/j day.
package utils;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public final class DateFormatter {
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public static String format(long time, String pattern) {
        Calendar c = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        c.setTimeInMillis(time);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        StringBuilder out = new StringBuilder();
        for (char ch : pattern.toCharArray()) {
            switch (ch) {
                case 'Y': out.append(year); break;
                case 'F': out.append(MONTHS[month]); break;
                case 'm': out.append(String.format(java.util.Locale.ENGLISH, "%02d", month + 1)); break;
                case 'n': out.append(month + 1); break;
                case 'd': out.append(String.format(java.util.Locale.ENGLISH, "%02d", day)); break;
                case 'j': out.append(day); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    /** Date and time of day, e.g. "12 خرداد 1403 14:05". */
    public static String formatTime(long time) {
        return format(time, "j F Y") + " " + new java.text.SimpleDateFormat("HH:mm", java.util.Locale.ENGLISH).format(new java.util.Date(time));
    }
}
