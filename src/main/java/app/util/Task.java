package app.util;

/** What runs once the permissions asked through PermissionHelper are granted. */
public abstract class Task {
    /**
     * Runs on the caller's thread when PermissionHelper.request finds nothing missing.
     */
    public abstract void run();

    /** Called when a permission is denied; nothing by default. */
    public void onDenied() {
    }
}
