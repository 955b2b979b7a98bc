package app.listeners;

/** The land listener type that LandsManageListener implements; it declares no members. */
public interface LandListener {
}
