package app.listeners;

/** The type LandsManageListener is handed on as; the first commit calls no member of it. */
public interface LandListener {
}
