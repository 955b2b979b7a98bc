package app.text;

import helpers.StringConcat;
import runtime.Intrinsics;

public abstract class StringSlices extends StringUtils {
    /**
     * Returns this character sequence with at most the given [count] characters from the start.
     */
    public static String takeFirst(int count, String text) {
        // A null receiver fails here before any slicing; a count of zero returns an empty string.
        Intrinsics.checkNotNullParameter(text, "<this>");
        if (count < 0) {
            String message = StringConcat.concat("Requested character count ", count, " is less than zero.");
            throw new IllegalArgumentException(message.toString());
        }
        // Counts beyond the length are clamped, so takeFirst(10, "abc") returns "abc" instead of
        // throwing.
        int length = text.length();
        return text.substring(0, count > length ? length : count);
    }

    /**
     * Returns the last six characters of this string, or the whole string if it is shorter.
     */
    public static String takeLastSix(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        int length = text.length();
        // For length 4 the start index is 4 - 4 = 0; for length 10 it is 10 - 6 = 4.
        return text.substring(length - (6 > length ? length : 6));
    }
}
