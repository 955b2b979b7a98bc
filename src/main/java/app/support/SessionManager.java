package app.support;

/** Forgets the signed-in account on this device. */
public final class SessionManager {
    public static void clear() {
        // Removes only the stored account; other keys of the store stay.
        PreferenceStore.remove("userAccount");
    }
}
