/*
 * A Runnable whose run does nothing at all.
 */
package util.noop;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {

    }
}
