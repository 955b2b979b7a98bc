/*
 * Modes for showing crop guides: always, only while touched, or never, each with an int value from
 * 1 to 3.
 */
package app.crop;

public enum GuideVisibility {

    SHOW_ALWAYS(1), SHOW_ON_TOUCH(2), NOT_SHOW(3);

    public final int value;

    GuideVisibility(int value) {
        this.value = value;
    }
}
